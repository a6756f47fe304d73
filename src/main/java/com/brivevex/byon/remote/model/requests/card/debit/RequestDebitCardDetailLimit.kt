/*
 * Builds a debit card limit request from a stored bank card: its number as the verification
 * recipient, its provider name, and its contactless and Sharia flags.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.BankCardEntity
import verification.VerificationRecipient

data class RequestDebitCardDetailLimit(
    val pan: VerificationRecipient? = null,
    val cardType: String? = null,
    val isContactless: Boolean? = null,
    val isSharia: Boolean? = null
) {
    companion object {
        /**
         * A null entity still yields a request: pan wraps a null number and the other three fields
         * are null.
         */
        fun fromEntity(entity: BankCardEntity?): RequestDebitCardDetailLimit {
            return RequestDebitCardDetailLimit(
                pan = VerificationRecipient(entity?.number),
                cardType = entity?.provider?.name,
                isContactless = entity?.feature?.isPaywaveSupport,
                isSharia = entity?.feature?.isSharia
            )
        }
    }
}
