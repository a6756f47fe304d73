/*
 * Holds the card details returned when a virtual card is created: expiry, the two chunk values,
 * PAN and CVV2. It makes them Parcelable by writing the five strings in declaration order.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class CreateVirtualCardResult(
    val cardExpire: String,
    val chunkCVV2: String,
    val chunk: String,
    val pan: String,
    val cvv2: String
) : Parcelable {
    /**
     * Reads the strings back in the same order that writeToParcel writes them, and a null string
     * makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardExpire)
        parcel.writeString(chunkCVV2)
        parcel.writeString(chunk)
        parcel.writeString(pan)
        parcel.writeString(cvv2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateVirtualCardResult> {
        override fun createFromParcel(parcel: Parcel): CreateVirtualCardResult {
            return CreateVirtualCardResult(parcel)
        }

        override fun newArray(size: Int): Array<CreateVirtualCardResult?> {
            return arrayOfNulls(size)
        }
    }
}
