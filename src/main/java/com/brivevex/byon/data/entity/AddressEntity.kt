/*
 * Converts between a nullable address record and the domain Address in both directions. toModel
 * fills every missing text field with an empty string and sends the out-of-area flag through
 * orFalse, while the companion fromModel copies each model field back unchanged. Because empty
 * strings are not turned back into nulls, a round trip from an entity with a null street returns
 * an entity whose street is "".
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address

import mapper.EntityMapper

import extensions.orFalse

/**
 * Every field is nullable with a null default, so a partly filled record can be built from only
 * the fields it has.
 */
data class AddressEntity(
    val referenceNumber: String? = null,

    val street: String? = null,

    val postalCode: String? = null,

    val province: String? = null,

    val city: String? = null,

    val district: String? = null,

    val subdistrict: String? = null,

    val rwNumber: String? = null,

    val rtNumber: String? = null,

    val urbanVillage: String? = null,

    val addressType: String? = null,

    val isOutOfArea: Boolean? = null,

    val fullAddress: String? = null,

    val country: String? = null,
) : EntityMapper<Address> {

    /**
     * Each String uses the elvis operator, so null maps to "" and any existing value, even a blank
     * one, passes through unchanged.
     */
    override fun toModel(): Address {
        return Address(
            referenceNumber = referenceNumber ?: "",
            street = street ?: "",
            postalCode = postalCode ?: "",
            province = province ?: "",
            city = city ?: "",
            district = district ?: "",
            subdistrict = subdistrict ?: "",
            rwNumber = rwNumber ?: "",
            rtNumber = rtNumber ?: "",
            urbanVillage = urbanVillage ?: "",
            addressType = addressType ?: "",
            isOutOfArea = isOutOfArea.orFalse(),
            fullAddress = fullAddress ?: "",
            country = country ?: "",
        )
    }

    companion object {
        fun fromModel(model: Address): AddressEntity {
            return with(model) {
                AddressEntity(
                    referenceNumber = referenceNumber,
                    street = street,
                    postalCode = postalCode,
                    province = province,
                    city = city,
                    district = district,
                    subdistrict = subdistrict,
                    rwNumber = rwNumber,
                    rtNumber = rtNumber,
                    urbanVillage = urbanVillage,
                    addressType = addressType,
                    isOutOfArea = isOutOfArea,
                    fullAddress = fullAddress,
                    country = country,
                )
            }
        }
    }
}
