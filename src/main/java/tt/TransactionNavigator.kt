package tt

import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.ui.product.goldsavings.transaction.AccountSelectedListener

/** What the gold transaction's steps ask of their screen. */
interface TransactionNavigator {
    fun showSofPicker(onAccountSelected: AccountSelectedListener)
    fun openPurchaseSummary(data: PurchaseSummaryData)
}
