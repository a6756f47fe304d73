/*
 * Holds four region code strings and round-trips them through an Android Parcel as four
 * consecutive strings. Creator must read them in the same province, city, district, sub-district
 * order that writeToParcel uses. The strings carry no labels, so a swap would silently mix up the
 * codes.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PostalCodeSpec(
    val provinceCode: String = "",
    val cityCode: String = "",
    val districtCode: String = "",
    val subDistrictCode: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provinceCode)
        parcel.writeString(cityCode)
        parcel.writeString(districtCode)
        parcel.writeString(subDistrictCode)
    }

    /**
     * The 98 is only the starting StringBuilder capacity; longer codes make the builder grow
     * rather than get cut off.
     */
    override fun toString(): String = buildString(98) {
        append("PostalCodeSpec(provinceCode=")
        append(provinceCode)
        append(", cityCode=")
        append(cityCode)
        append(", districtCode=")
        append(districtCode)
        append(", subDistrictCode=")
        append(subDistrictCode)
        append(')')
    }

    class Creator : Parcelable.Creator<PostalCodeSpec> {
        override fun createFromParcel(parcel: Parcel): PostalCodeSpec {
            // Each !! throws NullPointerException if a null string sits in this slot, which
            // writeToParcel never writes because every field is non-null.
            val provinceCode = parcel.readString()!!
            val cityCode = parcel.readString()!!
            val districtCode = parcel.readString()!!
            val subDistrictCode = parcel.readString()!!
            return PostalCodeSpec(provinceCode, cityCode, districtCode, subDistrictCode)
        }

        override fun newArray(size: Int): Array<PostalCodeSpec?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostalCodeSpec> = Creator()
    }
}
