/*
 * Maps an identity-data API response onto a UserEntity with a nested AddressEntity. The JSON nests
 * personal fields under identityData and address fields under a further address object, and
 * toEntity flattens both levels. All properties default to null, so a missing level yields null
 * fields instead of a failure.
 */
package com.brivevex.byon.remote.model.responses.wealth.gold

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.UserEntity
import com.brivevex.byon.remote.model.RemoteOption
import json.JsonFieldName

data class ResponseIdentityData(
    val identityData: IdentityData? = null
) {

    /**
     * If identityData is absent, every field set here is null. The date of birth is passed on as
     * the raw API string without parsing.
     */
    fun toEntity(): UserEntity {
        return UserEntity(
            identityNumber = identityData?.nik,
            fullname = identityData?.name,
            motherName = identityData?.motherName,
            dobDateText = identityData?.dateOfBirthInApiValue,
            gender = identityData?.gender?.toEntity(),
            birthPlace = identityData?.birthPlace,
            address = identityData?.address?.toEntity(),
        )
    }

    /**
     * JSON keys match the property names, except dateOfBirth, which lands in
     * dateOfBirthInApiValue.
     */
    data class IdentityData(
        val nik: String? = null,
        val name: String? = null,
        val motherName: String? = null,
        @JsonFieldName("dateOfBirth")
        val dateOfBirthInApiValue: String? = null,
        val gender: RemoteOption? = null,
        val birthPlace: String? = null,
        val address: AddressInfo? = null,
    )

    data class AddressInfo(
        val province: RemoteOption? = null,
        val city: RemoteOption? = null,
        val district: RemoteOption? = null,
        val subDistrict: RemoteOption? = null,
        val postalCode: RemoteOption? = null,
        @JsonFieldName("address")
        val street: String? = null,
        @JsonFieldName("rw")
        val rwNumber: String? = null,
        @JsonFieldName("rt")
        val rtNumber: String? = null,
    ) {

        /**
         * Province, city, district, sub-district and postal code keep only their RemoteOption
         * code. Street, RW and RT, read from the "address", "rw" and "rt" keys, are copied as
         * plain strings.
         */
        fun toEntity(): AddressEntity {
            return AddressEntity(
                street = street,
                postalCode = postalCode?.code,
                province = province?.code,
                city = city?.code,
                district = district?.code,
                subdistrict = subDistrict?.code,
                rwNumber = rwNumber,
                rtNumber = rtNumber,
            )
        }

    }

}
