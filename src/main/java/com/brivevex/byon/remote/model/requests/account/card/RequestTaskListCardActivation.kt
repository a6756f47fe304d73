/*
 * Builds a card activation request from the same spec entity, holding expiry date, cvv, card
 * number and otp, with pan written as cardNumber.
 */
package com.brivevex.byon.remote.model.requests.account.card

import com.brivevex.byon.data.entity.CardActivationSpecEntity
import json.JsonFieldName

data class RequestTaskListCardActivation(
    @JsonFieldName("cardExpiredDate")
    val cardExpiryDate: String? = null,

    val cvv: String? = null,

    @JsonFieldName("cardNumber")
    val pan: String? = null,

    val otp: String? = null
) {
    companion object {
        /**
         * Copies four entity properties directly and leaves the entity's other fields out; a null
         * entity yields all nulls.
         */
        fun fromEntity(entity: CardActivationSpecEntity?): RequestTaskListCardActivation {
            return RequestTaskListCardActivation(
                cardExpiryDate = entity?.expiredDate,
                cvv = entity?.cvv,
                pan = entity?.pan,
                otp = entity?.otp
            )
        }
    }
}
