/*
 * Holds three strings, cString, pString and randomId, and parcels them as a flat sequence. Each
 * defaults to empty when built without arguments.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

data class ResponseHsm(
    val cString: String = "",
    val pString: String = "",
    val randomId: String = ""
) : Parcelable {
    /**
     * Reads the strings in declared order. A null string in the parcel would throw at the !!
     * check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cString)
        parcel.writeString(pString)
        parcel.writeString(randomId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseHsm> {
        override fun createFromParcel(parcel: Parcel): ResponseHsm {
            return ResponseHsm(parcel)
        }

        override fun newArray(size: Int): Array<ResponseHsm?> {
            return arrayOfNulls(size)
        }
    }
}
