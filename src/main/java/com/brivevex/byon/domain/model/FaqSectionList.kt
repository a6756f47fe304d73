/*
 * Wraps all FAQ sections as one Parcelable, nesting each section's fields, and through them each
 * item's, behind a leading count.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FaqSectionList(
    val faqSections: List<FaqSection> = emptyList()
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each section in order
        dest.writeInt(faqSections.size)
        for (section in faqSections) {
            section.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FaqSectionList> {
            override fun createFromParcel(parcel: Parcel): FaqSectionList {
                val size = parcel.readInt()
                val faqSections = ArrayList<FaqSection>(size)
                // Sections come back in the order written, each consuming exactly its own fields
                // and items.
                repeat(size) {
                    faqSections.add(FaqSection.CREATOR.createFromParcel(parcel))
                }
                return FaqSectionList(
                    faqSections = faqSections
                )
            }

            override fun newArray(size: Int): Array<FaqSectionList?> = arrayOfNulls(size)
        }
    }
}
