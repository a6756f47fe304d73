/*
 * Carries an error code and an error description as a Parcelable response, and both strings may be
 * null.
 */
package com.brivevex.byon.core.model.remote.pin_transaction

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResponseVerifyOTP(
    val errorCode: String? = "",
    val errorDesc: String? = "",
) : Parcelable {
    /**
     * Reads both strings in the order writeToParcel writes them, so a null written for either
     * field reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorCode)
        parcel.writeString(errorDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseVerifyOTP> {
        override fun createFromParcel(parcel: Parcel): ResponseVerifyOTP {
            return ResponseVerifyOTP(parcel)
        }

        override fun newArray(size: Int): Array<ResponseVerifyOTP?> {
            return arrayOfNulls(size)
        }
    }
}
