/*
 * Sends instrPAN and instrChunk through an Android Parcel. They are written in declaration order
 * and read back in that same order through CREATOR.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class RequestTransactionHistoryOdc(
    val instrPAN: String,
    val instrChunk: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(instrPAN)
        writeString(instrChunk)
    }

    companion object CREATOR : Parcelable.Creator<RequestTransactionHistoryOdc> {
        override fun createFromParcel(parcel: Parcel): RequestTransactionHistoryOdc = parcel.run {
            RequestTransactionHistoryOdc(
                readString()!!,
                readString()!!,
            )
        }

        /**
         * Returns an array of the requested size with every slot null, which Parcelable.Creator
         * requires for building arrays of this type.
         */
        override fun newArray(size: Int): Array<RequestTransactionHistoryOdc?> =
            arrayOfNulls(size)
    }
}
