/*
 * Carries a bank's id, name and list of available transaction labels across a Parcel. It writes
 * the two strings and the string list in that fixed order, and Creator reads them back in the same
 * order.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable

data class ResponseParameterBankInfo(
    val bankId: String = "",
    val bankName: String = "",
    val availableTransaction: List<String> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(bankId)
            writeString(bankName)
            // writeStringList stores a length and then each string, which is the layout
            // createStringArrayList expects on the read side.
            writeStringList(availableTransaction)
        }
    }

    class Creator : Parcelable.Creator<ResponseParameterBankInfo> {
        /**
         * The !! assertions hold for parcels produced by writeToParcel, because every field is
         * non-null and written unconditionally. A parcel that carries a null in one of these slots
         * throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): ResponseParameterBankInfo =
            ResponseParameterBankInfo(
                bankId = parcel.readString()!!,
                bankName = parcel.readString()!!,
                availableTransaction = parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<ResponseParameterBankInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseParameterBankInfo> = Creator()
    }
}
