package navigation

import com.brivevex.byon.core.model.local.PurchaseSummaryData

/** A screen whose form goes on to the purchase summary (PurchaseSummaryActivity) with [PurchaseSummaryData]. */
interface PurchaseSummaryNavigator {
    fun openPurchaseSummary(data: PurchaseSummaryData)
}
