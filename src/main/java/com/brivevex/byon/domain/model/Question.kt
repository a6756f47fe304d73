/*
 * Holds one question with its answer options and tips, and flattens it to and from an Android
 * Parcel field by field. A Parcel stores no field names, so writeToParcel and createFromParcel
 * must visit the fields in exactly the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val code: String = "",
    val page: Int = 0,
    val title: String = "",
    val type: String = "",
    val answers: List<Option> = emptyList(),
    val isMultipleAnswer: Boolean = false,
    val tips: Tips = Tips(),
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeInt(page)
        dest.writeString(title)
        dest.writeString(type)
        // The list is written as a count and then each Option, so the reader knows how many to
        // read back. An empty list writes 0 and reads back as an empty list.
        dest.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(dest, flags)
        }
        // Parcel has no boolean write here, so the flag is stored as 1 or 0.
        dest.writeInt(if (isMultipleAnswer) 1 else 0)
        tips.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            // These reads cannot be null because the writer always writes non-null strings. A null
            // would throw NullPointerException at the !!.
            val code = parcel.readString()!!
            val page = parcel.readInt()
            val title = parcel.readString()!!
            val type = parcel.readString()!!
            val size = parcel.readInt()
            val answers = ArrayList<Option>(size)
            repeat(size) {
                answers.add(Option.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero value reads back as true.
            val isMultipleAnswer = parcel.readInt() != 0
            val tips = Tips.CREATOR.createFromParcel(parcel)
            return Question(code, page, title, type, answers, isMultipleAnswer, tips)
        }

        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }
}
