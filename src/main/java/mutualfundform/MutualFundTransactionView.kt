package mutualfundform

import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/** What a mutual fund sell or switch form asks of its screen. */
interface MutualFundTransactionView {
    fun showMutualFundForm(mutualFundUnitData: MutualFundUnitData)
    fun selectSourceAccount(currencies: List<String>, onSelect: (account: ResponseAccount) -> Unit)
    fun openPurchaseSummary(summaryData: PurchaseSummaryData)
}
