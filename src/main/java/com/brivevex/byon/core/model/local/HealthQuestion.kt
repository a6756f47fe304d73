/*
 * Holds a titled group of Question items. It writes to a Parcel as the title, then the item count,
 * then each Question inline, and CREATOR reads them back in that exact order.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

data class HealthQuestion(
    val title: String,
    val list: List<Question>,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HealthQuestion> {
        override fun createFromParcel(parcel: Parcel): HealthQuestion {
            val title = parcel.readString()!!
            // The list is stored as its size followed by each item
            val size = parcel.readInt()
            // A size of zero yields an empty list, while a count that differs from the number of
            // items written would misalign every later read.
            val list = ArrayList<Question>(size)
            repeat(size) {
                list.add(Question.CREATOR.createFromParcel(parcel))
            }
            return HealthQuestion(
                title, list
            )
        }

        override fun newArray(size: Int): Array<HealthQuestion?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(list.size)
        for (question in list) {
            question.writeToParcel(parcel, flags)
        }
    }
}
