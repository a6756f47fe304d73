/*
 * Carries an OTP code, an application number and a sequence number as a Parcelable request in
 * which all three fields are required and non-null.
 */
package com.brivevex.byon.core.model.remote.pin_transaction

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RequestVerifyOTP(
    val otpCode: String,
    val appliNumber: String,
    val sequenceNumber: String,
) : Parcelable {
    /**
     * The !! assertions throw if a slot reads null, but writeToParcel writes only these non-null
     * fields, so a parcel written by this class reads back without failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otpCode)
        parcel.writeString(appliNumber)
        parcel.writeString(sequenceNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestVerifyOTP> {
        override fun createFromParcel(parcel: Parcel): RequestVerifyOTP {
            return RequestVerifyOTP(parcel)
        }

        override fun newArray(size: Int): Array<RequestVerifyOTP?> {
            return arrayOfNulls(size)
        }
    }
}
