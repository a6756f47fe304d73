/*
 * Holds four address codes, province, city, district and sub-district, as a parcelable request
 * parameter. writeToParcel writes them as four strings in that order, and CREATOR reads them back
 * by position.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable

data class RequestPostalCodeParameter(
    val provinceCode: String,
    val cityCode: String,
    val districtCode: String,
    val subDistrictCode: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provinceCode)
        parcel.writeString(cityCode)
        parcel.writeString(districtCode)
        parcel.writeString(subDistrictCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestPostalCodeParameter> {
        override fun createFromParcel(parcel: Parcel): RequestPostalCodeParameter {
            // Arguments are taken strictly by position, so the fourth readString must be
            // subDistrictCode. Any null entry makes its !! assertion throw before the object is
            // built.
            return RequestPostalCodeParameter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestPostalCodeParameter?> {
            return arrayOfNulls(size)
        }
    }
}
