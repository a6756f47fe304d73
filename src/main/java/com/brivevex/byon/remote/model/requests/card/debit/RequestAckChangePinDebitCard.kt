/*
 * Builds the request body for acknowledging a debit card PIN change from a
 * ChangePinDebitCardSpecEntity, with JsonFieldName renaming the card number, PIN and OTP fields
 * when serialized.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.ChangePinDebitCardSpecEntity
import verification.VerificationRecipient
import json.JsonFieldName

data class RequestAckChangePinDebitCard(
    @JsonFieldName("pan")
    val cardNumber: String? = null,
    val cardExpiryDate: String? = null,
    @JsonFieldName("encryptedPIN")
    val encryptedPin: VerificationRecipient? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    val onlineSessionId: String? = null
) {
    companion object {
        fun fromEntity(entity: ChangePinDebitCardSpecEntity?) : RequestAckChangePinDebitCard {
            // Only encryptedPin is never null: a VerificationRecipient is always constructed,
            // wrapping a null pin when the entity is null, while the other fields become null.
            return RequestAckChangePinDebitCard(
                cardNumber = entity?.cardNumber,
                cardExpiryDate = entity?.cardExpiryDate,
                encryptedPin = VerificationRecipient(entity?.pin),
                otp = entity?.otp,
                onlineSessionId = entity?.onlineSessionId
            )
        }
    }
}
