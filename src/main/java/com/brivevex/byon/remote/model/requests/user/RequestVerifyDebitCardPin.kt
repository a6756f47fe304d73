package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import verification.VerificationRecipient
import com.google.gson.annotations.SerializedName

data class RequestVerifyDebitCardPin(

    val operationCode: String? = "000",

    @field:SerializedName("registerInternetBankingForm")
    val registerInternetBanking: RegisterInternetBanking? = null,
) {

    data class RegisterInternetBanking(
        val cif: VerificationRecipient? = null,

        @field:SerializedName("ccNumber")
        val cardNumber: VerificationRecipient? = null,

        @field:SerializedName("ccPIN")
        val pin: String? = null,
    )

    companion object {
        /**
         * Convert [RequestVerifyDebitCardPin] from entity object
         */
        fun fromEntity(entity: RegisterInternetBankingSpecEntity?): RequestVerifyDebitCardPin {
            // operationCode keeps its default "000". A null entity still yields a form. There cif
            // and cardNumber are VerificationRecipient instances wrapping null rather than null, while
            // pin is plain null.
            return RequestVerifyDebitCardPin(
                registerInternetBanking = RegisterInternetBanking(
                    cif = VerificationRecipient(entity?.cif),
                    cardNumber = VerificationRecipient(entity?.cardNumber),
                    pin = entity?.pin
                )
            )
        }
    }

}
