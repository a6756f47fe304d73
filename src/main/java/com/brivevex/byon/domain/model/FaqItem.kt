/*
 * Holds one question and answer with its id as a Parcelable, written and read back as three
 * strings in the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FaqItem(
    val faqId: String = "",
    val question: String = "",
    val answer: String = ""
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes no class name or header, so FaqSection can embed items inline and read them back
     * through CREATOR directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(faqId)
        dest.writeString(question)
        dest.writeString(answer)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FaqItem> {
            override fun createFromParcel(parcel: Parcel): FaqItem = FaqItem(
                faqId = parcel.readString()!!,
                question = parcel.readString()!!,
                answer = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FaqItem?> = arrayOfNulls(size)
        }
    }
}
