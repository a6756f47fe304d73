/*
 * Carries an OTP request with an optional passCode and uuid plus a required category and channel,
 * parcelled in field order so Android can pass it between components; reading and writing must
 * stay in step field by field.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.auth.user.RequestOtpChannel

data class RequestVerificationCode constructor(
    val passCode: String? = "",
    val uuid: String? = "",
    val category: String = "",
    val channel: RequestOtpChannel = RequestOtpChannel()
) : Parcelable {
    /**
     * passCode and uuid are read without !!, so a null written for them comes back as null, while
     * a null category would throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        RequestOtpChannel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(p: Parcel, i: Int) {
        p.writeString(passCode)
        p.writeString(uuid)
        p.writeString(category)
        channel.writeToParcel(p, i)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestVerificationCode> {
        override fun createFromParcel(parcel: Parcel): RequestVerificationCode {
            return RequestVerificationCode(parcel)
        }

        override fun newArray(size: Int): Array<RequestVerificationCode?> {
            return arrayOfNulls(size)
        }
    }
}
