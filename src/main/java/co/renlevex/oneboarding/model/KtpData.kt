/*
 * Parcelable name and address fields, all held as strings, including postal code, RT and RW.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so partial data can be built with named arguments.
 */
@Parcelize
data class KtpData(
    val name: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val subdistrict: String = "",
    val postalCode: String = "",
    val address: String = "",
    val rt: String = "",
    val rw: String = ""
) : Parcelable
