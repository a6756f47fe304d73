/*
 * Carries the uuid and pass-code validity flag returned when a verification code is resent, and
 * lets them pass between Android components as a Parcelable. writeToParcel writes the uuid and
 * then the flag as an int. The private Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two must change together.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class ResponseResendVerificationCode(
    val uuid: String,
    val isValidPassCode: Boolean = false
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<com.brivevex.byon.core.model.remote.auth.ResponseResendVerificationCode> = object :
            Parcelable.Creator<com.brivevex.byon.core.model.remote.auth.ResponseResendVerificationCode> {
            override fun createFromParcel(source: Parcel): com.brivevex.byon.core.model.remote.auth.ResponseResendVerificationCode = com.brivevex.byon.core.model.remote.auth.ResponseResendVerificationCode(source)
            override fun newArray(size: Int): Array<com.brivevex.byon.core.model.remote.auth.ResponseResendVerificationCode?> = arrayOfNulls(size)
        }
    }

    private constructor(source: Parcel): this(
        uuid = source.readString()!!,
        isValidPassCode = source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uuid)
            // The Boolean travels as an int: true becomes 1 and false becomes 0. On reading, any
            // non-zero int counts as true.
            writeInt((if (isValidPassCode) 1 else 0))
        }
    }
}
