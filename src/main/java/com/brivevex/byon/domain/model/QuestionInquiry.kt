/*
 * Wraps a single Question and hands all parcelling to it, so an inquiry's parcel layout is exactly
 * a Question's layout.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class QuestionInquiry(
    val question: Question = Question(),
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        question.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<QuestionInquiry> {
        /**
         * Reading works only because nothing else is written around the question.
         */
        override fun createFromParcel(parcel: Parcel): QuestionInquiry =
            QuestionInquiry(Question.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<QuestionInquiry?> = arrayOfNulls(size)
    }
}
