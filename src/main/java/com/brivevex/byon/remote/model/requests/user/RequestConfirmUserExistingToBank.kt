package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import identity.UserIdentifier
import json.JsonFieldName

data class RequestConfirmUserExistingToBank(
    val operationCode: String? = "000",

    @JsonFieldName("registerInternetBankingForm")
    val registerInternetBanking: RegisterInternetBanking? = null
) {
    companion object {
        /**
         * A null entity still yields a form whose cardNumber and phoneNumber are UserIdentifier
         * objects wrapping null; operationCode is never set here, so it stays "000".
         */
        fun fromEntity(entity: RegisterInternetBankingSpecEntity?): RequestConfirmUserExistingToBank {
            return RequestConfirmUserExistingToBank(
                registerInternetBanking = RegisterInternetBanking(
                    cardNumber = UserIdentifier(entity?.cardNumber),
                    phoneNumber = UserIdentifier(entity?.phoneNumber),
                    email = entity?.email,
                    dateOfBirth = entity?.dateOfBirth
                )
            )
        }
    }

    /**
     * The annotations set the JSON keys ccNumber and dateOfBirthStr.
     */
    data class RegisterInternetBanking(
        @JsonFieldName("ccNumber")
        val cardNumber: UserIdentifier? = null,

        val phoneNumber: UserIdentifier? = null,

        val email: String? = null,

        @JsonFieldName("dateOfBirthStr")
        val dateOfBirth: String? = null,
    )
}
