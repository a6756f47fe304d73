/*
 * Packs a list of recurring transactions into an Android Parcel and rebuilds it, with no
 * pagination. The writer emits the list size and then each item, and createFromParcel reads the
 * size first and collects items until the returned index reaches it.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class ResponseListRecurringTransaction(
    val transactions: List<RecurringTransaction> = emptyList()
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the list size and hands back an iterator over the items
        ParcelListWriter.writeSizeAndIterate(transactions, out).forEach {
            it.writeToParcel(out, flags)
        }
    }
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ResponseListRecurringTransaction> {
        override fun createFromParcel(parcel: Parcel): ResponseListRecurringTransaction {
            val size = parcel.readInt()
            // Capacity is preset to size so the list does not grow while filling.
            val list = ArrayList<RecurringTransaction>(size)
            var index = 0
            // Reads one item into the list and returns the next index
            while (index != size) {
                index = ParcelListReader.addFromParcel(RecurringTransaction.CREATOR, parcel, list, index, 1)
            }
            return ResponseListRecurringTransaction(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<ResponseListRecurringTransaction?>(size)
    }

    companion object {
        /**
         * Android finds this static CREATOR by name when rebuilding the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseListRecurringTransaction> = Creator()
    }
}
