/*
 * Holds three optional strings for a password check and moves them through a Parcel in the order
 * paramsC, paramsP, randomID.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class RequestVerifyPassword(
    val paramsC: String? = "",
    val paramsP: String? = "",
    val randomID: String? = ""
) : Parcelable {
    /**
     * Every field is nullable and read without !!, so nulls written by writeToParcel survive the
     * round trip instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(p: Parcel, i: Int) {
        p.writeString(paramsC)
        p.writeString(paramsP)
        p.writeString(randomID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestVerifyPassword> {
        override fun createFromParcel(parcel: Parcel): RequestVerifyPassword {
            return RequestVerifyPassword(parcel)
        }

        override fun newArray(size: Int): Array<RequestVerifyPassword?> {
            return arrayOfNulls(size)
        }
    }
}
