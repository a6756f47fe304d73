/*
 * Pairs a base date string with a list of HistoryPrice entries. writeToParcel emits the date, then
 * the entry count, then each entry's fields, and createFromParcel reads them back in exactly that
 * order.
 */
package com.brivevex.byon.core.model.remote.goldsavings.goldpricehistory

import android.os.Parcel
import android.os.Parcelable

data class ResponseGoldPriceHistoryByWeight(

    val baseDate: String = "",

    val gold: List<HistoryPrice> = emptyList()

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // baseDate must stay first, because createFromParcel reads it before the count.
        parcel.writeString(baseDate)
        // List is written as its size followed by each item
        parcel.writeInt(gold.size)
        for (item in gold) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseGoldPriceHistoryByWeight> {
        override fun createFromParcel(parcel: Parcel): ResponseGoldPriceHistoryByWeight {
            val baseDate = parcel.readString()!!
            val size = parcel.readInt()
            val list = ArrayList<HistoryPrice>(size)
            // Each call consumes one entry's title, buy and sell, leaving the parcel positioned at
            // the next entry.
            for (i in 0 until size) {
                list.add(HistoryPrice.CREATOR.createFromParcel(parcel))
            }
            return ResponseGoldPriceHistoryByWeight(baseDate, list)
        }

        override fun newArray(size: Int): Array<ResponseGoldPriceHistoryByWeight?> {
            return arrayOfNulls(size)
        }
    }
}
