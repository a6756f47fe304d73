/*
 * Parcelable question with a code, title, placeholder, options and input type, sortable by its
 * code.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Question(
    val questionCode:String = "",
    val title:String = "",
    val placeHolder:String = "",
    val option:List<Option> = listOf(),
    val type: QuestionType = QuestionType.SELECTION
) : Parcelable, Comparable<Question> {
    // Orders questions by their code
    override fun compareTo (other: Question): Int {
        // Plain lexicographic String comparison, so code "10" sorts before "2"; equal codes return
        // 0 even when other fields differ.
        return questionCode.compareTo(other.questionCode)
    }
}
