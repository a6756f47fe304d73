/*
 * Converts a RegisterInternetBankingSpecEntity into the user registration request, copying plain
 * text fields directly and passing cif, card number and phone number each through
 * VerificationRecipient.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import verification.VerificationRecipient
import json.JsonFieldName

/**
 * Every property defaults to null, so a request can be built with any subset; cardNumber is
 * carried under the name ccNumber by JsonFieldName.
 */
data class RequestRegisterUser(
        val uniqueIdentifier: String? = null,
        val userId: String? = null,
        val cif: VerificationRecipient? = null,
        @JsonFieldName("ccNumber")
        val cardNumber: VerificationRecipient? = null,
        val fullName: String? = null,
        val email: String? = null,
        val requestId: String? = null,
        val phoneNumber: VerificationRecipient? = null
) {
    companion object {
        fun fromEntity(from: RegisterInternetBankingSpecEntity?): RequestRegisterUser {
            // With a null entity, the five plain fields become null and the three
            // VerificationRecipient values are built from null.
            return RequestRegisterUser(
                    uniqueIdentifier = from?.uniqueIdentifier,
                    userId = from?.userId,
                    cif = VerificationRecipient(from?.cif),
                    cardNumber = VerificationRecipient(from?.cardNumber),
                    fullName = from?.fullName,
                    email = from?.email,
                    requestId = from?.requestId,
                    phoneNumber = VerificationRecipient(from?.phoneNumber)
            )
        }
    }
}
