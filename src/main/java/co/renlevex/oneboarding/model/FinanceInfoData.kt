/*
 * Groups fund source, income, purpose, spending and tax selections, and builds pipe-joined
 * "key|label" strings for an API from the first four, recomputed on every read.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FinanceInfoData(
    val sourceFund: SourceFund = SourceFund(),
    val income: Option = Option(),
    val purpose: Option = Option(),
    val spending: Option = Option(),
    val taxData: TaxData = TaxData()
): Parcelable {
    /**
     * A blank key falls back to the bare title instead of an empty string.
     */
    val formattedApiIncome: String
        get() = if (income.key.isNotBlank()) {
            "${income.key}|${income.title}"
        } else income.title

    /**
     * Joins the value after the pipe rather than a title; a blank key yields an empty string.
     */
    val formattedApiSourceFund: String
        get() = if (sourceFund.key.isNotBlank()) {
            "${sourceFund.key}|${sourceFund.value}"
        } else ""

    val formattedApiPurpose: String
        get() = if (purpose.key.isNotBlank()) {
            "${purpose.key}|${purpose.title}"
        } else ""

    val formattedApiSpending: String
        get() = if (spending.key.isNotBlank()) {
            "${spending.key}|${spending.title}"
        } else ""
}
