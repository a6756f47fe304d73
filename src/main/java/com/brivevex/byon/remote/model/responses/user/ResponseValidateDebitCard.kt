/*
 * Turns the debit card validation response into a RegisterInternetBankingSpecEntity. The data
 * arrives nested under registerInternetBankingFormResponse. toEntity unwraps each
 * VerificationRecipient to its value and converts the parsed RSA key. Every entity field is null
 * when the nested object is missing.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import verification.VerificationRecipient
import json.JsonFieldName

/**
 * @see ResponseVerifyDebitCardPin
 */
data class ResponseValidateDebitCard(
    @JsonFieldName("registerInternetBankingFormResponse")
    val registerInternetBanking: RegisterInternetBanking? = null
) {

    fun toEntity(): RegisterInternetBankingSpecEntity = RegisterInternetBankingSpecEntity(
        cif = registerInternetBanking?.cif?.value,
        cardNumber = registerInternetBanking?.cardNumber?.value,
        phoneNumber = registerInternetBanking?.phoneNumber?.value,
        isValid = registerInternetBanking?.isValid,
        publicKey = registerInternetBanking?.publicKey?.toEntity()
    )

    /**
     * The JSON keys ccNumber and rsaPublicKeyParsed bind to cardNumber and publicKey, and the
     * other fields use their own names.
     */
    data class RegisterInternetBanking(
        val isValid: Boolean? = null,
        val cif: VerificationRecipient? = null,
        @JsonFieldName("ccNumber")
        val cardNumber: VerificationRecipient? = null,
        val phoneNumber: VerificationRecipient? = null,
        @JsonFieldName("rsaPublicKeyParsed")
        val publicKey: ResponseRsaEncryptionParam? = null
    )

}
