/*
 * Holds a card offering's title, text, image URL and a list of Option entries, and turns it into a
 * Parcel and back. The list is written as a count followed by each Option's fields, and the
 * CREATOR reads that count to know how many Options to rebuild.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CreditCardOffering(
    val title: String = "",
    val info: String = "",
    val imageUrl: String = "",
    val details: List<Option> = emptyList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(info)
        parcel.writeString(imageUrl)

        // Size first, then each option in order
        parcel.writeInt(details.size)
        for (option in details) {
            option.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditCardOffering> {
        override fun createFromParcel(parcel: Parcel): CreditCardOffering {
            val title = parcel.readString()!!
            val info = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            // This count bounds the loop. A count of 2 reads exactly two Options, and a count of 0
            // leaves details empty.
            val size = parcel.readInt()
            val details = ArrayList<Option>(size)
            var index = 0
            while (index != size) {
                details.add(Option.CREATOR.createFromParcel(parcel))
                index++
            }
            return CreditCardOffering(title, info, imageUrl, details)
        }

        override fun newArray(size: Int): Array<CreditCardOffering?> {
            return arrayOfNulls(size)
        }
    }
}
