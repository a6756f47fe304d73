package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import eo.UserIdentifier
import json.JsonFieldName

data class RequestRegisterUser(
        val uniqueIdentifier: String? = null,
        val userId: String? = null,
        val cif: UserIdentifier? = null,
        @JsonFieldName("ccNumber")
        val cardNumber: UserIdentifier? = null,
        val fullName: String? = null,
        val email: String? = null,
        val requestId: String? = null,
        val phoneNumber: UserIdentifier? = null
) {
    companion object {
        /**
         * cif, cardNumber and phoneNumber are always wrapped, even when the entity or the field is
         * null, while the plain String fields stay null. Values are copied as they are, without
         * checks.
         */
        fun fromEntity(from: RegisterInternetBankingSpecEntity?): RequestRegisterUser {
            return RequestRegisterUser(
                    uniqueIdentifier = from?.uniqueIdentifier,
                    userId = from?.userId,
                    cif = UserIdentifier(from?.cif),
                    cardNumber = UserIdentifier(from?.cardNumber),
                    fullName = from?.fullName,
                    email = from?.email,
                    requestId = from?.requestId,
                    phoneNumber = UserIdentifier(from?.phoneNumber)
            )
        }
    }
}
