/*
 * Carries a province code and a city code through an Android Parcel. writeToParcel writes them in
 * declaration order, and the CREATOR companion reads them back in that same order.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable

data class RequestDistrictParameter(val provinceCode: String, val cityCode: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provinceCode)
        parcel.writeString(cityCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestDistrictParameter> {
        override fun createFromParcel(parcel: Parcel): RequestDistrictParameter {
            // Each read must match the write order in writeToParcel, and a null string read from
            // the parcel fails at the !! assertion.
            return RequestDistrictParameter(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestDistrictParameter?> {
            return arrayOfNulls(size)
        }
    }
}
