/*
 * Turns the PIN verification response into a RegisterInternetBankingSpecEntity with only
 * uniqueIdentifier and isValid set. Both are null when registerInternetBankingFormResponse is
 * missing, and ResponseValidateDebitCard fills the card and key fields.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import json.JsonFieldName

/**
 * @see ResponseValidateDebitCard
 */
data class ResponseVerifyDebitCardPin(
    @JsonFieldName("registerInternetBankingFormResponse")
    val registerInternetBanking: RegisterInternetBanking? = null
) {

    fun toEntity(): RegisterInternetBankingSpecEntity = RegisterInternetBankingSpecEntity(
        uniqueIdentifier = registerInternetBanking?.uniqueIdentifier,
        isValid = registerInternetBanking?.isValid
    )

    data class RegisterInternetBanking(
        val isValid: Boolean? = null,
        val uniqueIdentifier: String? = null
    )

}
