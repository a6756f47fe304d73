package gu

import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import hu.QuestionCallback

/** What the mutual fund purchase form asks of its screen (MutualFundBuyActivity). */
interface MutualFundBuyContract {
    fun selectAccount(currencies: List<String>, onSelect: (ResponseAccount) -> Unit)
    fun openSummary(data: PurchaseSummaryData, sof: ResponseAccount)
    fun showQuestions(data: List<Any>, callback: QuestionCallback)
}
