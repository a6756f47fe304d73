package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import verification.VerificationRecipient
import com.google.gson.annotations.SerializedName

data class RequestValidateDebitCard(

    val operationCode: String? = "000",

    @field:SerializedName("registerInternetBankingForm")
    val registerInternetBanking: RegisterInternetBanking? = null,
) {

    data class RegisterInternetBanking(

        @field:SerializedName("registrationCd")
        val type: String? = "INQUIRY",

        @field:SerializedName("ccNumber")
        val cardNumber: VerificationRecipient? = null,
        val phoneNumber: VerificationRecipient? = null,

        @field:SerializedName("dateOfBirthStr")
        val dateOfBirth: String? = null,
    )

    companion object {
        /**
         * Convert [RequestValidateDebitCard] from entity object
         */
        fun fromEntity(entity: RegisterInternetBankingSpecEntity?): RequestValidateDebitCard {
            // type keeps its default "INQUIRY" and operationCode its default "000". A null entity
            // still yields a form, with each VerificationRecipient wrapping null and dateOfBirth null.
            return RequestValidateDebitCard(
                registerInternetBanking = RegisterInternetBanking(
                    phoneNumber = VerificationRecipient(entity?.phoneNumber),
                    cardNumber = VerificationRecipient(entity?.cardNumber),
                    dateOfBirth = entity?.dateOfBirth
                )
            )
        }
    }
}
