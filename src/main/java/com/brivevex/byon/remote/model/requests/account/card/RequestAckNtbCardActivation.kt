/*
 * Builds a card activation request from a spec entity, and renames the expiry date and tac
 * identifier to cardExpiredDate and tacId in JSON.
 */
package com.brivevex.byon.remote.model.requests.account.card

import com.brivevex.byon.data.entity.CardActivationSpecEntity
import json.JsonFieldName

data class RequestAckNtbCardActivation(
    val pan: String? = null,

    @JsonFieldName("cardExpiredDate")
    val cardExpiryDate: String? = null,

    @JsonFieldName("tacId")
    val tacIdentifier: String? = null,

    val onlineSessionId: String? = null,

    val otp: String? = null,

    val cardActivationType: String? = null
) {
    companion object {
        /**
         * Each field copies one entity property, and the activation type comes from the nested
         * spec's code; with a null entity every field is null.
         */
        fun fromEntity(entity: CardActivationSpecEntity?): RequestAckNtbCardActivation {
            return RequestAckNtbCardActivation(
                pan = entity?.pan,
                cardExpiryDate = entity?.expiredDate,
                tacIdentifier = entity?.tacIdentifiers,
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp,
                cardActivationType = entity?.cardActivationTypeSpec?.code
            )
        }
    }
}
