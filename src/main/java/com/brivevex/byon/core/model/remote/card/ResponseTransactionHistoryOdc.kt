/*
 * Parcels a list of ODC transaction entries. writeToParcel emits the list through ParcelListWriter
 * and then writes each ListOfTransaction in turn. Creator reads the leading count and rebuilds
 * entries with ListOfTransaction.CREATOR until that count is reached. The list has no default
 * value, so every instance must be given one.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class ResponseTransactionHistoryOdc(
    val data: List<ListOfTransaction>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // List items are written one after another through their own writeToParcel
        val iterator = ParcelListWriter.writeSizeAndIterate(data, out)
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ResponseTransactionHistoryOdc> {
        override fun createFromParcel(parcel: Parcel): ResponseTransactionHistoryOdc {
            val readInt = parcel.readInt()
            val list = ArrayList<ListOfTransaction>(readInt)
            var i = 0
            // When the leading count is 0, the loop body never runs and an empty list is passed to
            // the constructor.
            while (i != readInt) {
                i = ParcelListReader.addFromParcel(ListOfTransaction.CREATOR, parcel, list, i, 1)
            }
            return ResponseTransactionHistoryOdc(list)
        }

        override fun newArray(size: Int): Array<ResponseTransactionHistoryOdc?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseTransactionHistoryOdc> = Creator()
    }
}
