package cashback

import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryRequest
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TakaSpec

/** The Taka cash back application's screen: its steps, from the program to the receipt. */
interface SavingPlanCashBackView {
    fun setLoadingVisible(visible: Boolean)
    fun showCashBackFragment()
    fun showSummaryFragment(savingPlanCashBackSummaryRequest: SavingPlanCashBackSummaryRequest)
    fun showSpecConfirmation(spec: TakaSpec)
    fun showAccountSelection(listResponseAccount: List<BankAccount>, onAccountSelected: (ResponseAccount) -> Unit)
    fun showReceipt(responseReceipt: Receipt, productName: String)
}
