/*
 * Builds the request body asking the bank to confirm an existing user, turning a stored
 * registration entity into one nested form. fromEntity wraps card and phone in
 * VerificationRecipient objects and passes email and birth date through unchanged. The
 * JsonFieldName annotations serialize the form, card and birth date under
 * registerInternetBankingForm, ccNumber and dateOfBirthStr.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import verification.VerificationRecipient
import json.JsonFieldName

/**
 * operationCode keeps its "000" default unless a caller passes another value, and an explicit null
 * replaces it.
 */
data class RequestConfirmUserExistingToBank(
    val operationCode: String? = "000",

    @JsonFieldName("registerInternetBankingForm")
    val registerInternetBanking: RegisterInternetBanking? = null
) {
    companion object {
        /**
         * A null entity still yields a form whose cardNumber and phoneNumber are VerificationRecipient
         * objects wrapping null; operationCode is never set here, so it stays "000".
         */
        fun fromEntity(entity: RegisterInternetBankingSpecEntity?): RequestConfirmUserExistingToBank {
            return RequestConfirmUserExistingToBank(
                registerInternetBanking = RegisterInternetBanking(
                    cardNumber = VerificationRecipient(entity?.cardNumber),
                    phoneNumber = VerificationRecipient(entity?.phoneNumber),
                    email = entity?.email,
                    dateOfBirth = entity?.dateOfBirth
                )
            )
        }
    }

    /**
     * Only card and phone are wrapped; email and dateOfBirth are copied from the entity as plain
     * strings.
     */
    data class RegisterInternetBanking(
        @JsonFieldName("ccNumber")
        val cardNumber: VerificationRecipient? = null,

        val phoneNumber: VerificationRecipient? = null,

        val email: String? = null,

        @JsonFieldName("dateOfBirthStr")
        val dateOfBirth: String? = null,
    )
}
