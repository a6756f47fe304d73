/*
 * Represents a branch as a parcelable value whose display properties pass its own title, street
 * and distance text straight through to the search UI.
 */
package co.renlevex.oneboarding.model

import co.renlevex.oneboarding.ui.search.DisplayableLocationData
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class BranchLocation(
    val id: String,
    val title: String = "",
    val street: String = "",
    var distance: Double = 0.0,
    var distanceDisplay: String = "",
    val latitude : Double = 0.0,
    val longitude: Double = 0.0
) : Parcelable, DisplayableLocationData {
    override val displayTitle: String
        get() = title
    override val displayStreet: String
        get() = street
    /**
     * Returns the stored text, not the numeric distance; it stays empty until distanceDisplay is
     * assigned.
     */
    override val displayDistance: String
        get() = distanceDisplay
}
