/*
 * Groups FAQ items under an id and title and parcels the whole group in one pass, with each item's
 * own strings following a count.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FaqSection(
    val id: String = "",
    val title: String = "",
    val faqItems: List<FaqItem> = emptyList()
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Size first, then each item in order
        dest.writeInt(faqItems.size)
        for (item in faqItems) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FaqSection> {
            override fun createFromParcel(parcel: Parcel): FaqSection {
                val id = parcel.readString()
                val title = parcel.readString()
                val size = parcel.readInt()
                // The count sizes the list up front and sets how many items are read back; a wrong
                // count would misread the rest of the parcel.
                val faqItems = ArrayList<FaqItem>(size)
                repeat(size) {
                    faqItems.add(FaqItem.CREATOR.createFromParcel(parcel))
                }
                return FaqSection(
                    id = id!!,
                    title = title!!,
                    faqItems = faqItems
                )
            }

            override fun newArray(size: Int): Array<FaqSection?> = arrayOfNulls(size)
        }
    }
}
