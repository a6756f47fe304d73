/*
 * Pairs a fund-source key with its value and a flag; search lists show the value, not the key.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.ui.search.DisplayableData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SourceFund(
    val key: String = "",
    val value: String = "",
    val isBoRequired: Boolean = false
) : Parcelable, DisplayableData {
    override val displayTitle: String
        get() = value
}
