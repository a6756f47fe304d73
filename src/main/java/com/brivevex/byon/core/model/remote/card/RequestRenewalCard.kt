/*
 * Carries four nullable strings across an Android Parcel. writeToParcel and CREATOR must keep the
 * same field order, because the parcel stores values by position and not by name.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to an empty string but also accepts null, and a null value survives a
 * parcel round trip.
 */
data class RequestRenewalCard(
    val pan: String? = "",
    val chunk: String? = "",
    val onlineSessionId: String? = "",
    val responseCodeOTP: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(pan)
        writeString(chunk)
        writeString(onlineSessionId)
        writeString(responseCodeOTP)
    }

    companion object CREATOR : Parcelable.Creator<RequestRenewalCard> {
        /**
         * The values are read without a non-null check, so a null that was written out comes back
         * as null instead of throwing.
         */
        override fun createFromParcel(parcel: Parcel): RequestRenewalCard = parcel.run {
            RequestRenewalCard(
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<RequestRenewalCard?> =
            arrayOfNulls(size)
    }
}
