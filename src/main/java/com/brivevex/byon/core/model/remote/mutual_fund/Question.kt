/*
 * Remote mutual-fund question holding a code, type, text, answers and tips, which can be passed
 * through an Android Parcel and converted into the domain Question by toModel. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: code, type, question, the answer count
 * with each answer, then tips.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.Tips

data class Question(
    val code: String = "",
    val type: String = "",
    var question: String = "",
    var answers: List<Answer> = listOf(),
    var tips: Tips = Tips()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel) = Question(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { Answer.CREATOR.createFromParcel(parcel) },
                parcel.readParcelable<Tips>(Question::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
        }
    }

    fun toModel(): com.brivevex.byon.domain.model.Question {
        return com.brivevex.byon.domain.model.Question(
            code = code,
            title = question,
            type = type,
            answers = answers.map { it.toModel() },
            tips = tips
        )
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(code)
        writeString(type)
        writeString(question)
        // Answers are written as a count followed by each entry
        writeInt(answers.size)
        answers.forEach { it.writeToParcel(this, flags) }
        writeParcelable(tips, flags)
    }
}
