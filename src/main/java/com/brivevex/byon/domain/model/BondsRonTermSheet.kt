/*
 * Wraps a bond term sheet's description sections and parcels them as a count followed by each
 * section's own fields, with createFromParcel rebuilding the list in the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BondsRonTermSheet(
    val descriptionListSections: List<DescriptionListSection> = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List is written as its size followed by each element
        parcel.writeInt(descriptionListSections.size)
        descriptionListSections.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BondsRonTermSheet> {
        override fun createFromParcel(parcel: Parcel): BondsRonTermSheet {
            val size = parcel.readInt()
            val sections = ArrayList<DescriptionListSection>(size)
            var index = 0
            // An empty list writes 0, so the loop runs zero times and an empty term sheet comes
            // back; with 2 sections, DescriptionListSection.CREATOR runs twice.
            while (index != size) {
                sections.add(DescriptionListSection.CREATOR.createFromParcel(parcel))
                index++
            }
            return BondsRonTermSheet(sections)
        }

        override fun newArray(size: Int): Array<BondsRonTermSheet?> {
            return arrayOfNulls(size)
        }
    }
}
