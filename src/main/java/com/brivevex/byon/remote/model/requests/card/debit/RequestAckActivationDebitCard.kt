/*
 * Builds the request body for acknowledging a debit card activation by copying fields from a
 * CardActivationSpecEntity, with JsonFieldName renaming otp and tacIdentifiers when serialized.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CardActivationSpecEntity
import json.JsonFieldName

data class RequestAckActivationDebitCard(
    val pan: String? = null,
    val expiredDate: String? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    @JsonFieldName("tacId")
    val tacIdentifiers: String? = null,
    val onlineSessionId: String? = null
) {
    companion object {
        /**
         * A null entity gives a request whose fields are all null, because each field is read
         * through a safe call.
         */
        fun fromEntity(entity: CardActivationSpecEntity?) : RequestAckActivationDebitCard {
            return RequestAckActivationDebitCard(
                pan = entity?.pan,
                expiredDate = entity?.expiredDate,
                otp = entity?.otp,
                tacIdentifiers = entity?.tacIdentifiers,
                onlineSessionId = entity?.onlineSessionId,

            )
        }
    }
}
