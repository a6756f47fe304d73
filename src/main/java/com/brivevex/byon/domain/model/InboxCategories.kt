/*
 * Wraps a list of InboxCategory values for Parcel transport by writing a count followed by each
 * category's fields, then rebuilds the list by reading that many categories back.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InboxCategories(
    val categories: List<InboxCategory> = listOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        readCategories(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each category written inline without a null marker
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InboxCategories> {
        override fun createFromParcel(parcel: Parcel): InboxCategories {
            return InboxCategories(parcel)
        }

        override fun newArray(size: Int): Array<InboxCategories?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the count first, then calls the category CREATOR that many times. A count of 0
         * yields an empty list, and a negative count makes the ArrayList constructor throw.
         */
        private fun readCategories(parcel: Parcel): List<InboxCategory> {
            val size = parcel.readInt()
            val list = ArrayList<InboxCategory>(size)
            repeat(size) {
                list.add(InboxCategory.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }
}
