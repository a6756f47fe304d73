package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default; without a type it is a selection question.
 */
@Parcelize
data class Question(
    val questionCode:String = "",
    val title:String = "",
    val placeHolder:String = "",
    val option:List<Option> = listOf(),
    val type: QuestionType = QuestionType.SELECTION
) : Parcelable, Comparable<Question> {
    // Only tells whether two questions share a code; no ordering is defined
    override fun compareTo (other: Question): Int {
        // Only questionCode is compared; title, placeholder, options and type are ignored.
        if (questionCode == other.questionCode) return 0 else return 1
    }
}
