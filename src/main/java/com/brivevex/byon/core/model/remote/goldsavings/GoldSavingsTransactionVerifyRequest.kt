/*
 * Holds two strings, type and cif, and parcels them by writing type first and then cif.
 */
package com.brivevex.byon.core.model.remote.goldsavings

import android.os.Parcel
import android.os.Parcelable

data class GoldSavingsTransactionVerifyRequest(
    val type: String,
    val cif: String
) : Parcelable {
    /**
     * Reads type before cif to match writeToParcel. The non-null assertions rely on the writer
     * storing two non-null strings, and reversing the order on either side would swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(cif)
    }

    companion object CREATOR : Parcelable.Creator<GoldSavingsTransactionVerifyRequest> {
        override fun createFromParcel(parcel: Parcel): GoldSavingsTransactionVerifyRequest {
            return GoldSavingsTransactionVerifyRequest(parcel)
        }

        override fun newArray(size: Int): Array<GoldSavingsTransactionVerifyRequest?> {
            return arrayOfNulls(size)
        }
    }
}
