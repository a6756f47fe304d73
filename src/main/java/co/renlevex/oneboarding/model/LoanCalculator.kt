/*
 * Holds loan calculator inputs as a parcelable value with empty defaults, and recomputes display
 * text and API-formatted values from them on every read.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.util.formatCurrency
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoanCalculator(val propertyType: Option = Option(), val propertyLocated: String = "",
                          val propertyCost: String = "", val platformCost: String = "",
                          val period: Option = Option()): Parcelable {
    /**
     * A blank cost, including the empty default, skips formatCurrency and shows as "Rp. 0".
     */
    val propertyCostText: String
        get() {
            return if (propertyCost.isNotBlank())
                "Rp. ${propertyCost.formatCurrency()}"
            else
                "Rp. 0"
        }

    val platformCostText: String
        get() {
            return if (platformCost.isNotBlank())
                "Rp. ${platformCost.formatCurrency()}"
            else
                "Rp. 0"
        }

    /**
     * Joins the option key and title with a pipe, e.g. key "1" and title "House" give "1|House".
     */
    val propertyTypeApiFormat: String
        get() = "${propertyType.key}|${propertyType.title}"

    /**
     * The period key must convert to an Int, since the conversion runs on each read.
     */
    val periodApiFormat: Int
        get() = period.key.toInt()
}
