package landing

import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import com.brivevex.byon.domain.model.WealthAsset
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.AccountHoldingViewModel
import com.google.gson.Gson
import emergencycontact.AccountSelectionCallback
import holding.InvestmentAssetListener
import holding.SofAccountSelectionListener
import journey.JourneyType
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback
import producttype.ProductType
import sofselection.SofType
import summary.ConfirmSummaryFragment
import summary.SummaryData

/**
 * The time deposit screen (DepositoLandingActivity), as its pages ask it to go on: the deposits
 * held, changing one's maturity instruction, and a loan against a deposit (amount, account,
 * personal information, emergency contact, summary, terms, PIN).
 */
interface DepositLandingCallbacks : ConfirmSummaryFragment.Listener {

    fun openAccountHolding(currentPosition: Int, data: List<WealthAsset>)

    fun openAccountSelection(accounts: List<BankAccount>, onAccountSelected: AccountSelectionCallback)

    /** The terms of the loan whose spec (as JSON) is [code]; agreeing goes on to the PIN. */
    fun openTnc(code: String, source: JourneyType)

    fun verifyTransaction(callback: AuthCallback)

    fun openProductInfo(productCode: String)

    fun dispatchParameter(parameter: Parameters)

    fun openInputAmount(spec: TimeDepositLoanSpec)

    fun openSofSelection(sofType: SofType, productCode: String, currencies: String, onAccountSelected: SofAccountSelectionListener)

    fun openChangeMaturityInstruction(data: InvestmentAssetData, listener: InvestmentAssetListener)

    fun openPersonalInfo(spec: TimeDepositLoanSpec)

    fun openEmergencyContact(spec: TimeDepositLoanSpec)

    fun showSummary(spec: TimeDepositLoanSpec, summaryData: SummaryData)

    /** The loan's summary is confirmed: its terms come next. */
    override fun onSummaryConfirmed(productType: ProductType) {
        val spec = (this as FragmentActivity).getViewModel<AccountHoldingViewModel>().loanSpec
        openTnc(Gson().toJson(spec), JourneyType.TIME_DEPOSIT_LOAN)
    }
}
