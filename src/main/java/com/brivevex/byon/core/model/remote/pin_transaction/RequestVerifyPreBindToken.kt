/*
 * Carries device identifiers and an optional session id as a Parcelable request. deviceFingerPrint
 * has no default, so every caller must supply it, while the other fields default to empty strings.
 */
package com.brivevex.byon.core.model.remote.pin_transaction

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RequestVerifyPreBindToken(
    val deviceCode: String = "",
    val deviceFingerPrint: String,
    val deviceIdOneMobile: String = "",
    val onlineSessionId: String? = "",
): Parcelable {
    /**
     * The first three reads use !! because those fields are non-null, and only onlineSessionId may
     * be null, which matches the order and types written below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceCode)
        parcel.writeString(deviceFingerPrint)
        parcel.writeString(deviceIdOneMobile)
        parcel.writeString(onlineSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestVerifyPreBindToken> {
        override fun createFromParcel(parcel: Parcel): RequestVerifyPreBindToken {
            return RequestVerifyPreBindToken(parcel)
        }

        override fun newArray(size: Int): Array<RequestVerifyPreBindToken?> {
            return arrayOfNulls(size)
        }
    }
}
