/*
 * Wraps a list of HistoryPrice entries and parcels it by hand as a count followed by each entry's
 * own fields. The CREATOR rebuilds it by reading that count, then calling HistoryPrice's CREATOR
 * once per entry.
 */
package com.brivevex.byon.core.model.remote.goldsavings.goldpricehistory

import android.os.Parcel
import android.os.Parcelable

data class ResponseGoldPriceHistoryByDate(

    val history: List<HistoryPrice> = emptyList()

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List is written as its size followed by each item
        parcel.writeInt(history.size)
        for (item in history) {
            // Entries are written inline with no type marker, so the reader must use
            // HistoryPrice.CREATOR directly.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseGoldPriceHistoryByDate> {
        override fun createFromParcel(parcel: Parcel): ResponseGoldPriceHistoryByDate {
            val size = parcel.readInt()
            val list = ArrayList<HistoryPrice>(size)
            // A count of 0 yields an empty list, and a count of 3 reads three entries.
            for (i in 0 until size) {
                list.add(HistoryPrice.CREATOR.createFromParcel(parcel))
            }
            return ResponseGoldPriceHistoryByDate(list)
        }

        override fun newArray(size: Int): Array<ResponseGoldPriceHistoryByDate?> {
            return arrayOfNulls(size)
        }
    }
}
