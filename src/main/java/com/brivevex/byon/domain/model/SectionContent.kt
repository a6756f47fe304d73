/*
 * Wraps a list of Option items and writes it to a Parcel as a count followed by each item's
 * fields. It reads them back in the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SectionContent(
    val contents: List<Option> = emptyList()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Item count first, then each item without a presence marker
        out.writeInt(contents.size)
        contents.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionContent> {
        override fun createFromParcel(parcel: Parcel): SectionContent {
            // A count of 0 gives an empty list. Otherwise items are rebuilt in the order they were
            // written, so list order survives the round trip.
            val count = parcel.readInt()
            val contents = ArrayList<Option>(count)
            repeat(count) {
                contents.add(Option.CREATOR.createFromParcel(parcel))
            }
            return SectionContent(contents)
        }

        override fun newArray(size: Int): Array<SectionContent?> {
            return arrayOfNulls(size)
        }
    }

}
