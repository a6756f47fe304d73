/*
 * Holds company address parts and a phone number, all strings defaulting to empty, parcelable for
 * passing in Android bundles.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CompanyInfo(
    val companyAddress: String = "",
    val companyDistrict: String = "",
    val companySubDistrict: String = "",
    val companyPostCode: String = "",
    val companyProvince: String = "",
    val companyCity: String = "",
    val companyPhoneNumber: String = ""
): Parcelable
