/*
 * Wraps a single text answer as parcelable data that search views can display by its title.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.ui.search.DisplayableData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimpleAnswer(
    val title: String
) : Parcelable, DisplayableData {
    override val displayTitle: String
        get() = title

}
