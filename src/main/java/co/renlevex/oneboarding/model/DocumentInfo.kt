/*
 * Parcelable record of a document's type, name, optional marker and group, for passing between
 * Android components.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.ui.search.DisplayableData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DocumentInfo(
    val docType: String ="",
    val docName: String = "",
    val isOptional: String = "",
    val group: String = ""
): Parcelable, DisplayableData {
    /**
     * Search lists show the document name as its title.
     */
    override val displayTitle: String get() {
        return docName
    }

}
