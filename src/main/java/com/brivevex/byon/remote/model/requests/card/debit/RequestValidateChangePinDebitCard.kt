/*
 * Builds the debit card PIN change validation request from a ChangePinDebitCardSpecEntity. The
 * card number and PIN carry JsonFieldName annotations with the names pan and encryptedPIN.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.ChangePinDebitCardSpecEntity
import verification.VerificationRecipient
import json.JsonFieldName

data class RequestValidateChangePinDebitCard(
    @field:JsonFieldName("pan")
    val cardNumber: String? = null,
    val cardExpiryDate: String? = null,
    @field:JsonFieldName("encryptedPIN")
    val encryptedPin: VerificationRecipient? = null
) {
    companion object {
        /**
         * The PIN is wrapped in a VerificationRecipient even when it is null, so encryptedPin is
         * never null here.
         */
        fun fromEntity(entity: ChangePinDebitCardSpecEntity?): RequestValidateChangePinDebitCard {
            return RequestValidateChangePinDebitCard(
                cardNumber = entity?.cardNumber,
                cardExpiryDate = entity?.cardExpiryDate,
                encryptedPin = VerificationRecipient(entity?.pin)
            )
        }
    }
}
