/*
 * Carries a reference number and a list of Question entries through a Parcel. writeToParcel writes
 * the string, the list count, then each question, and createFromParcel reads them back in that
 * order, so the two methods must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class RiskProfileSpec(
    val referenceNumber: String = "",
    val questions: List<Question> = emptyList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RiskProfileSpec> {
        override fun createFromParcel(parcel: Parcel): RiskProfileSpec {
            return RiskProfileSpec(
                referenceNumber = parcel.readString()!!,
                // List is stored as its size followed by each element
                questions = parcel.readInt().let { size ->
                    ArrayList<Question>(size).apply {
                        repeat(size) { add(Question.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RiskProfileSpec?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)

        // The reader uses this count to know how many Question records to consume, and an empty
        // list writes only 0.
        parcel.writeInt(questions.size)
        for (question in questions) {
            question.writeToParcel(parcel, flags)
        }
    }

}
