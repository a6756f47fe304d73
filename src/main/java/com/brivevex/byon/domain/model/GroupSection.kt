/*
 * Holds a titled list of SectionContent entries and parcels it as the title, a count, then each
 * entry through SectionContent's own writer and CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GroupSection(
    val title: String = "",
    val sections: List<SectionContent> = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Size first, then each section in order
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupSection> {
        override fun createFromParcel(parcel: Parcel): GroupSection {
            val title = parcel.readString()!!
            val size = parcel.readInt()
            // The stored count sizes the list up front; with a count of 0 the loop never runs and
            // an empty list results.
            val sections = ArrayList<SectionContent>(size)
            var i = 0
            // The loop reads exactly size entries, so the parcel position ends right after the
            // last section.
            while (i != size) {
                sections.add(SectionContent.CREATOR.createFromParcel(parcel))
                i++
            }
            return GroupSection(title, sections)
        }

        override fun newArray(size: Int): Array<GroupSection?> {
            return arrayOfNulls(size)
        }
    }
}
