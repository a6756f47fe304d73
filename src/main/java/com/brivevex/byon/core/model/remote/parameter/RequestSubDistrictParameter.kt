/*
 * Carries province, city and district codes through an Android Parcel. writeToParcel writes the
 * three strings in declaration order, and CREATOR rebuilds the object by reading them in the same
 * sequence.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable

data class RequestSubDistrictParameter(
    val provinceCode: String, val cityCode: String, val districtCode: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provinceCode)
        parcel.writeString(cityCode)
        parcel.writeString(districtCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestSubDistrictParameter> {
        override fun createFromParcel(parcel: Parcel): RequestSubDistrictParameter {
            // Kotlin evaluates the three arguments left to right, which keeps the reads aligned
            // with the write order; a null from any read throws at its !! assertion.
            return RequestSubDistrictParameter(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestSubDistrictParameter?> {
            return arrayOfNulls(size)
        }
    }
}
