/*
 * Maps the server's reply about an existing bank customer's internet-banking registration into a
 * RegisterInternetBankingSpecEntity. The JSON payload is read into the nested
 * RegisterInternetBanking, and toEntity flattens it into one entity, converting the nested RSA
 * public key with its own toEntity.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import json.JsonFieldName
import verification.VerificationRecipient

data class ResponseConfirmUserExistingToBank(

    @JsonFieldName("registerInternetBankingFormResponse")
    val registerInternetBanking: RegisterInternetBanking? = null

) {
    /**
     * Each field comes out null when registerInternetBanking is absent. The VerificationRecipient fields
     * are unwrapped to their raw value.
     */
    fun toEntity(): RegisterInternetBankingSpecEntity {
        return RegisterInternetBankingSpecEntity(
            cif = registerInternetBanking?.cif?.value,
            cardNumber = registerInternetBanking?.cardNumber?.value,
            phoneNumber = registerInternetBanking?.phoneNumber?.value,
            email = registerInternetBanking?.email,
            requestId = registerInternetBanking?.requestId,
            fullName = registerInternetBanking?.fullName,
            isValid = registerInternetBanking?.isValid,
            publicKey = registerInternetBanking?.publicKey?.toEntity()
        )
    }

    /**
     * JSON keys ccNumber and rsaPublicKeyParsed are read into cardNumber and publicKey, and every
     * field defaults to null; email, requestId and fullName reach the entity unchanged as plain
     * strings.
     */
    data class RegisterInternetBanking(
        val isValid: Boolean? = null,
        val cif: VerificationRecipient? = null,
        @JsonFieldName("ccNumber")
        val cardNumber: VerificationRecipient? = null,
        val phoneNumber: VerificationRecipient? = null,
        val email: String? = null,
        val requestId: String? = null,
        val fullName: String? = null,
        @JsonFieldName("rsaPublicKeyParsed")
        val publicKey: ResponseRsaEncryptionParam? = null
    )
}
