/*
 * Wraps a list of GoldPrice entries for parcelling: a count goes first, then each price through
 * its own writeToParcel, and the creator rebuilds the list one item at a time with
 * GoldPrice.CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class GoldHistory(val history: List<GoldPrice> = emptyList()) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelListWriter.writeSizeAndIterate(history, parcel).forEach { goldPrice ->
            goldPrice.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldHistory> {
        override fun createFromParcel(parcel: Parcel): GoldHistory {
            // The reader takes a leading int as the item count, so whatever writeSizeAndIterate
            // puts before the items must be that count.
            val size = parcel.readInt()
            val list = ArrayList<GoldPrice>(size)
            var index = 0
            // Each call reads one item into the list and returns the next index
            while (index != size) {
                index = ParcelListReader.addFromParcel(GoldPrice.CREATOR, parcel, list, index, 1)
            }
            return GoldHistory(list)
        }

        override fun newArray(size: Int): Array<GoldHistory?> = arrayOfNulls(size)
    }

}
