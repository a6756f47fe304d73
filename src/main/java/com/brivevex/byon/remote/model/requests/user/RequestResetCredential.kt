/*
 * Builds the request body for a credential reset from a stored registration entity. The outer
 * class holds an operation code, a registration form and device-binding parameters, each
 * serialized under its JsonFieldName name. fromEntity fills the form from
 * RegisterInternetBankingSpecEntity and passes the device part to
 * RequestDeviceProfileResetCredential.fromEntity.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import verification.VerificationRecipient
import json.JsonFieldName

/**
 * Every property is nullable and has a default, so a caller can set only what it needs; when
 * omitted, operationCode is "000".
 */
data class RequestResetCredential(
    val operationCode: String? = "000",
    @JsonFieldName("registerInternetBankingForm")
    val registerInternetBanking: RegisterInternetBanking? = null,
    @JsonFieldName("deviceBindingParameters")
    val currentDevice: RequestDeviceProfileResetCredential? = null
) {

    /**
     * Identity details for the reset; type, dateOfBirth and cardNumber are serialized as
     * registrationCd, dateOfBirthStr and ccNumber.
     */
    data class RegisterInternetBanking(
        val uniqueIdentifier: String? = null,
        @JsonFieldName("registrationCd")
        val type: String? = null,
        @JsonFieldName("dateOfBirthStr")
        val dateOfBirth: String? = null,
        val phoneNumber: VerificationRecipient? = null,
        val cif: VerificationRecipient? = null,
        @JsonFieldName("ccNumber")
        val cardNumber: VerificationRecipient? = null
    )

    companion object {

        /**
         * A null entity still yields a form with null fields. The three identifiers are always
         * wrapped in VerificationRecipient, even when the entity value is null, so they are never null
         * themselves.
         */
        fun fromEntity(entity: RegisterInternetBankingSpecEntity?): RequestResetCredential {

            // operationCode is not passed here, so it keeps its default; a null entity passes a
            // null argument to the device converter.
            return RequestResetCredential(
                registerInternetBanking = RegisterInternetBanking(
                    uniqueIdentifier = entity?.uniqueIdentifier,
                    type = entity?.type,
                    dateOfBirth = entity?.dateOfBirth,
                    phoneNumber = VerificationRecipient(entity?.phoneNumber),
                    cif = VerificationRecipient(entity?.cif),
                    cardNumber = VerificationRecipient(entity?.cardNumber)
                ),
                currentDevice = RequestDeviceProfileResetCredential.fromEntity(entity?.currentDevice)
            )
        }
    }
}
