/*
 * Wraps a list of menu sections as a Parcelable, writing a count followed by each section in turn
 * and rebuilding them in the same order on read.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MenuSections(
    val sections: List<MenuSection> = listOf()
): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // Sections are written as a size prefix followed by each entry
        out.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MenuSections>
    {
        override fun createFromParcel(parcel: Parcel): MenuSections
        {
            // The count read first sizes the list and bounds the loop; for example, 3 means three
            // consecutive MenuSection records follow, and 0 gives an empty list.
            val count = parcel.readInt()
            val sections = ArrayList<MenuSection>(count)
            for (i in 0 until count) {
                sections.add(MenuSection.CREATOR.createFromParcel(parcel))
            }
            return MenuSections(sections)
        }

        override fun newArray(size: Int): Array<MenuSections?> = arrayOfNulls(size)
    }
}
