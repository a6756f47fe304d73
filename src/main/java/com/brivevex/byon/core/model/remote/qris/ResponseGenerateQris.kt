/*
 * Holds an encoded QR code string with optional minimum and maximum amounts, parcelled so that a
 * null amount survives the round trip; writes and reads must stay in the same order.
 */
package com.brivevex.byon.core.model.remote.qris

import android.os.Parcel
import android.os.Parcelable

data class ResponseGenerateQris(
        val encodedQrcode: String? = "",
        val minimumAmount: Double? = 0.0,
        val maximumAmount: Double? = 0.0
) : Parcelable {

    // Each nullable amount is written as a presence flag followed by its value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encodedQrcode)
        if (minimumAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minimumAmount)
        }
        if (maximumAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maximumAmount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseGenerateQris> {
        override fun createFromParcel(parcel: Parcel): ResponseGenerateQris {
            // Kotlin evaluates these arguments left to right, so each flag is read just before its
            // value; for example, a null minimum and a 5000.0 maximum write [code, 0, 1, 5000.0]
            // and read back as null, then 5000.0.
            return ResponseGenerateQris(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ResponseGenerateQris?> {
            return arrayOfNulls(size)
        }
    }

}
