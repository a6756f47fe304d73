/*
 * Immutable, parcelable address record whose fields all default to an empty string or false, with
 * a toString that builds a display line from a fixed subset of its fields.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be passed in Android Bundles and
 * Intents.
 */
@Parcelize
data class Address(
    val referenceNumber : String = "",
    val street          : String = "",
    val postalCode      : String = "",
    val province        : String = "",
    val city            : String = "",
    val district        : String = "",
    val subdistrict     : String = "",
    val rwNumber        : String = "",
    val rtNumber        : String = "",
    val urbanVillage    : String = "",
    val addressType     : String = "",
    val isOutOfArea     : Boolean = false,
    val fullAddress     : String = "",
    val country         : String = ""
) : Parcelable {
    // Joins the non-empty parts with ", ", ending with the postal code
    override fun toString(): String {
        // Parts are added in the order street, province, city, district, subdistrict, postal code;
        // with only street A, city B and postal code 1 set, the result is "A, B, 1".
        var address = ""

        if (street.isNotEmpty()) {
            address = address + street + ", "
        }

        if (province.isNotEmpty()) {
            address = address + province + ", "
        }

        if (city.isNotEmpty()) {
            address = address + city + ", "
        }

        if (district.isNotEmpty()) {
            address = address + district + ", "
        }

        if (subdistrict.isNotEmpty()) {
            address = address + subdistrict + ", "
        }

        if (postalCode.isNotEmpty()) {
            address = address + postalCode
        }

        return address
    }
}
