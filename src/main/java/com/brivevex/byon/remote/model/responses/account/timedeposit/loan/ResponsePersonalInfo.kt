/*
 * Reads tax number, addresses and postal code, and copies them into a PersonalInformationEntity
 * for ResponseGetPersonalInfo.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.PersonalInformationEntity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the npwp, ktpAddress and domicileAddress keys onto the renamed properties.
 * domicileAddress is the same key ResponseEmergencyContact reads, and both fill
 * mailingAddressString.
 */
class ResponsePersonalInfo(
        @SerializedName("npwp")
        val npwpNumber: String? = null,
        @SerializedName("ktpAddress")
        val idCardAddress: String? = null,
        @SerializedName("domicileAddress")
        val mailingAddress: String? = null,
        val postalCode: String? = null
) {
    fun toEntity(): PersonalInformationEntity =
            PersonalInformationEntity(
                    npwpNumber = npwpNumber,
                    idCardAddressString = idCardAddress,
                    postalCode = postalCode,
                    mailingAddressString = mailingAddress
            )
}
