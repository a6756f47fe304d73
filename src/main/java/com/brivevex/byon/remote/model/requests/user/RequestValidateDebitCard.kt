package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import verification.VerificationRecipient
import com.google.gson.annotations.SerializedName as b_2

data class RequestValidateDebitCard(

    val operationCode: String? = "000",

    @field:b_2("registerInternetBankingForm")
    val registerInternetBanking: RegisterInternetBanking? = null,
) {

    data class RegisterInternetBanking(

        @field:b_2("registrationCd")
        val type: String? = "INQUIRY",

        @field:b_2("ccNumber")
        val cardNumber: VerificationRecipient? = null,
        val phoneNumber: VerificationRecipient? = null,

        @field:b_2("dateOfBirthStr")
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
