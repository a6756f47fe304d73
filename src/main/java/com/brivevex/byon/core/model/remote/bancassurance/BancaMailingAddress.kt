/*
 * Holds a parcelable mailing address whose fields all default to empty strings, built from either
 * form by copying the region fields' text plus rt, rw and address.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcelable
import com.brivevex.byon.core.model.local.InsuredBuildingFormData
import com.brivevex.byon.core.model.local.PolicyHolderFormData
import kotlinx.parcelize.Parcelize

@Parcelize
data class BancaMailingAddress(
    val province: String = "",
    val city: String = "",
    val kecamatan: String = "",
    val kelurahan: String = "",
    val postalCode: String = "",
    val rt: String = "",
    val rw: String = "",
    val address: String = "",
) : Parcelable {

    /**
     * All arguments are Strings passed by position, so district lands in kecamatan and
     * sub-district in kelurahan only through this order.
     */
    constructor(data: InsuredBuildingFormData): this(
        data.province.text,
        data.city.text,
        data.district.text,
        data.subDistrict.text,
        data.zipcode.text,
        data.rt,
        data.rw,
        data.address
    )

    /**
     * Uses the same field order as the insured-building constructor.
     */
    constructor(data: PolicyHolderFormData): this(
        data.province.text,
        data.city.text,
        data.district.text,
        data.subDistrict.text,
        data.zipcode.text,
        data.rt,
        data.rw,
        data.address
    )
}
