/*
 * Wraps a list of HealthQuestion groups so the whole set can travel in one Parcel. The set is
 * stored as a count followed by each group, and each group nests its own title, count and
 * questions.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

data class HealthQuestions(
    val listQuestion: List<HealthQuestion>,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HealthQuestions> {
        override fun createFromParcel(parcel: Parcel): HealthQuestions {
            // The list is stored as its size followed by each item
            val size = parcel.readInt()
            val list = ArrayList<HealthQuestion>(size)
            repeat(size) {
                // Each call consumes exactly one group's bytes, so groups must be read in the same
                // order they were written.
                list.add(HealthQuestion.CREATOR.createFromParcel(parcel))
            }
            return HealthQuestions(
                list
            )
        }

        override fun newArray(size: Int): Array<HealthQuestions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(listQuestion.size)
        for (question in listQuestion) {
            question.writeToParcel(parcel, flags)
        }
    }
}
