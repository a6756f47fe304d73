/*
 * Groups a titled list of Description entries and flattens it into an Android Parcel as the title,
 * then a count, then each entry inline; createFromParcel must read that same sequence back.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DescriptionListSection(
    val title: String = "",
    val descriptions: List<Description> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)

        // List is written as its size followed by each element
        parcel.writeInt(descriptions.size)
        for (description in descriptions) {
            description.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DescriptionListSection> {
        override fun createFromParcel(parcel: Parcel): DescriptionListSection {
            val title = parcel.readString()!!
            val count = parcel.readInt()
            // Presizes the list to the count that was written before the entries.
            val descriptions = ArrayList<Description>(count)
            var index = 0
            // Reads exactly count entries; a count of 0 skips the loop and yields an empty list.
            while (index != count) {
                descriptions.add(Description.CREATOR.createFromParcel(parcel))
                index++
            }
            return DescriptionListSection(title, descriptions)
        }

        override fun newArray(size: Int): Array<DescriptionListSection?> =
            arrayOfNulls(size)
    }

}
