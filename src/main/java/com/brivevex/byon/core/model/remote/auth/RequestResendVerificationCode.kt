/*
 * Holds a resend-verification request (uuid, category, OTP channel) and round-trips it through an
 * Android Parcel; the Parcel constructor must read fields in the same order that writeToParcel
 * writes them, and CREATOR rebuilds instances from a Parcel.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.auth.user.RequestOtpChannel

data class RequestResendVerificationCode constructor(
    val uuid: String = "",
    val category: String = "",
    val channel: RequestOtpChannel = RequestOtpChannel()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        RequestOtpChannel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(p: Parcel, i: Int) {
        p.writeString(uuid)
        p.writeString(category)
        // The channel is written inline with no marker, so the reading side calls
        // RequestOtpChannel.CREATOR directly at this exact position.
        channel.writeToParcel(p, i)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestResendVerificationCode> {
        override fun createFromParcel(parcel: Parcel): RequestResendVerificationCode {
            return RequestResendVerificationCode(parcel)
        }

        override fun newArray(size: Int): Array<RequestResendVerificationCode?> {
            return arrayOfNulls(size)
        }
    }
}
