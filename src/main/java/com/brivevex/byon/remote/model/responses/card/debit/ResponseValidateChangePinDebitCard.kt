/*
 * Holds the card details returned when validating a debit card PIN change and maps them into the
 * data-layer entity, unwrapping only the encrypted PIN to its value.
 */
package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.ChangePinDebitCardSpecEntity

import verification.VerificationRecipient

import json.JsonFieldName

data class ResponseValidateChangePinDebitCard(
    @JsonFieldName("pan")
    val cardNumber: String? = null,
    val cardExpiryDate: String? = null,
    @JsonFieldName("encryptedPIN")
    val encryptedPin: VerificationRecipient? = null,
    val onlineSessionId: String? = null
) {
    /**
     * Absent fields stay null in the entity, and a null encryptedPin gives a null pin rather than
     * an error.
     */
    fun toEntity(): ChangePinDebitCardSpecEntity {
        return ChangePinDebitCardSpecEntity(
            cardNumber = cardNumber,
            cardExpiryDate = cardExpiryDate,
            pin = encryptedPin?.value,
            onlineSessionId = onlineSessionId
        )
    }
}
