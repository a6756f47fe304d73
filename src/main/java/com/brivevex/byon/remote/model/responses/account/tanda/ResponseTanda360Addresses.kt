/*
 * Maps an address-list response into an AddressesEntity holding AddressEntity items. The outer
 * toEntity delegates each element to Address.toEntity, so the two conversions run as one pass.
 */
package com.brivevex.byon.remote.model.responses.account.tanda

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.AddressesEntity
import com.google.gson.annotations.SerializedName

data class ResponseTanda360Addresses(
    val addresses: List<Address>? = null,
) {
    fun toEntity(): AddressesEntity {
        // A null addresses list stays null rather than becoming empty, and elements that are
        // present are converted in their original order.
        return AddressesEntity(
            addresses = addresses?.map { it.toEntity() },
        )
    }

    /**
     * Gson reads the JSON keys address, kecamatan and kelurahan into street, district and
     * subDistrict, while the other keys match the property names.
     */
    data class Address(
        @SerializedName("address")
        val street: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        @SerializedName("kecamatan")
        val district: String? = null,
        @SerializedName("kelurahan")
        val subDistrict: String? = null,
        val addressType: String? = null,
        val fullAddress: String? = null,
        val isOutOfArea: Boolean? = false,
    ) {
        fun toEntity(): AddressEntity {
            // Copies each field one to one with nulls passed through, and subDistrict feeds the
            // entity's subdistrict parameter.
            return AddressEntity(
                street = street,
                postalCode = postalCode,
                province = province,
                city = city,
                district = district,
                subdistrict = subDistrict,
                addressType = addressType,
                fullAddress = fullAddress,
                isOutOfArea = isOutOfArea,
            )
        }
    }
}
