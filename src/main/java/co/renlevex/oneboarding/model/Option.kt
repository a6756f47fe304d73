/*
 * One selectable answer, parceled for Android, whose title also serves as the displayTitle
 * required by DisplayableData.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.ui.search.DisplayableData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Option(
    val key: String = "",
    val title: String = "",
    val nextQuestionId: String = "",
    val fieldName: String = "",
    val otherFlag: Boolean = false
) : Parcelable, DisplayableData {
    override val displayTitle: String get() {
        return title
    }
}
