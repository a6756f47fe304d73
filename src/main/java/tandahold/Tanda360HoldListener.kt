package tandahold

import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryRequest
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.Tanda360HoldApplyFragment

/** What the Tanda360 Hold form asks of its host (Tanda360HoldActivity). */
interface Tanda360HoldListener {

    /** The accounts the hold can be funded from; the choice goes to [onAccountSelected]. */
    fun pickAccount(accounts: List<ResponseAccount>, onAccountSelected: Tanda360HoldApplyFragment.AccountSelectedCallback)

    /** The e-mail the bank sends the account's documents to. */
    fun setEmail(email: String)

    /** The form is complete: its summary. */
    fun goToSummary(summaryRequest: SavingPlanCashBackSummaryRequest)
}
