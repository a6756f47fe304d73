/*
 * Sends a TransactionReceipt through an Android Parcel by handing everything to its single
 * Receipt. The parcel holds only what Receipt writes, with no extra header, and reading rebuilds
 * the Receipt from that same data.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TransactionReceipt(
    val receipt: Receipt = Receipt(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionReceipt> = Creator()
    }

    class Creator : Parcelable.Creator<TransactionReceipt> {
        override fun createFromParcel(parcel: Parcel): TransactionReceipt {
            // parcelableCreator fetches Receipt's own CREATOR, which reads back exactly what
            // receipt.writeToParcel wrote.
            return TransactionReceipt(receipt = parcelableCreator<Receipt>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TransactionReceipt?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        receipt.writeToParcel(out, flags)
    }
}
