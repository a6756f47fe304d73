/*
 * Builds the card activation validation request, copying pan and expiry date from a
 * CardActivationSpecEntity.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CardActivationSpecEntity
import verification.VerificationRecipient

data class RequestValidateActivationDebitCard(
    val pan: String? = null,
    val expiredDate: String? = null,
    val lastFourDigits: VerificationRecipient? = null,
) {
    companion object {
        /**
         * lastFourDigits always gets a new VerificationRecipient, even when the entity or its
         * value is null, so that field is never null in the result.
         */
        fun fromEntity(entity: CardActivationSpecEntity?): RequestValidateActivationDebitCard {
            return RequestValidateActivationDebitCard(
                pan = entity?.pan,
                expiredDate = entity?.expiredDate,
                lastFourDigits = VerificationRecipient(entity?.lastFourDigits)
            )
        }
    }
}
