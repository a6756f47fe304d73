/*
 * Moves eight non-null strings across an Android Parcel. writeToParcel writes them from chunk
 * through responseCodeOTP, and CREATOR rebuilds the object by reading them in the same order. A
 * Parcel keeps only positions, not names. Reordering or adding a field on one side without the
 * other would silently shift values into the wrong properties.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class RequestReplaceVirtualDebitCard(
    val chunk: String,
    val pan: String,
    val instrCustomPAN: String,
    val instrAccountNumber: String,
    val instrAccountType: String,
    val instrProductCode: String,
    val onlineSessionId: String,
    val responseCodeOTP: String
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(chunk)
        writeString(pan)
        writeString(instrCustomPAN)
        writeString(instrAccountNumber)
        writeString(instrAccountType)
        writeString(instrProductCode)
        writeString(onlineSessionId)
        writeString(responseCodeOTP)
    }

    companion object CREATOR : Parcelable.Creator<RequestReplaceVirtualDebitCard> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Each readString is asserted non-null. A parcel that holds null at any of the eight
            // positions throws a NullPointerException.
            RequestReplaceVirtualDebitCard(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
            )
        }

        override fun newArray(size: Int) =
            arrayOfNulls<RequestReplaceVirtualDebitCard?>(size)
    }
}
