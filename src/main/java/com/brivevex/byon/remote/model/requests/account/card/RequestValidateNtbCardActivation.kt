/*
 * Builds the card-activation validation request from a CardActivationSpecEntity, copying its pan,
 * expiry date, activation type code and last four digits.
 */
package com.brivevex.byon.remote.model.requests.account.card

import com.brivevex.byon.data.entity.CardActivationSpecEntity
import json.JsonFieldName
import verification.VerificationRecipient

data class RequestValidateNtbCardActivation(
    val pan: String? = null,
    @JsonFieldName("cardExpiredDate")
    val cardExpiryDate: String? = null,
    val cardActivationType: String? = null,
    val lastFourDigits: VerificationRecipient? = null


) {
    companion object {
        fun fromEntity(entity: CardActivationSpecEntity?): RequestValidateNtbCardActivation {
            // With a null entity the first three fields become null, but lastFourDigits is still a
            // VerificationRecipient built from a null value.
            return RequestValidateNtbCardActivation(
                pan = entity?.pan,
                cardExpiryDate = entity?.expiredDate,
                cardActivationType = entity?.cardActivationTypeSpec?.code,
                lastFourDigits =  VerificationRecipient(entity?.lastFourDigits)
            )
        }
    }
}
