/*
 * Holds a residence address as six text parts, each defaulting to empty, parcelable for passing
 * between Android components.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResidenceInfo(
    val residenceAddress: String = "",
    val residenceDistrict: String = "",
    val residenceSubDistrict: String = "",
    val residencePostCode: String = "",
    val residenceProvince: String = "",
    val residenceCity: String = ""
) : Parcelable
