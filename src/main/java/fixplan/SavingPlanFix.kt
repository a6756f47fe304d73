package fixplan

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.ProductRepository
import org.koin.android.ext.android.inject
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.onemobileapp.R
import giro.GiroFormFragment
import journey.JourneyType

/** The Taka fix application's screen: its steps, from the form to the receipt. */
interface SavingPlanFixView {
    fun setLoadingVisible(visible: Boolean)
    fun showInstallmentFragment()
    fun showAccountSelection(listBankAccount: List<BankAccount>, onAccountSelected: (ResponseAccount) -> Unit)
    fun showFixDetailsFragment()
    fun showReceipt(responseReceipt: Receipt, productName: String)
    fun showFixSummary(spec: TakaSpec, isTarget: Boolean, journeyType: JourneyType?)
}

/** The plan between its steps (kept by the screen): what the form holds so far, and the accounts to pay from. */
class SavingPlanFixDraft : ViewModel() {
    var spec = TakaSpec()
}

/** The term of the plan, in months (1 to 120); then the account the installments come from. */
class SavingPlanFixInstallmentFragment : GiroFormFragment() {

    private val repository: ProductRepository by inject()
    private val accounts: AccountRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = requireActivity() as SavingPlanFixView
        val draft = ViewModelProvider(requireActivity())[SavingPlanFixDraft::class.java]
        title.setText(R.string.saving_plan_term)
        details.text = getString(R.string.saving_plan_fix_installment, draft.spec.amount.toPlainString())
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.hint = getString(R.string.saving_plan_term_hint)
        next.setOnClickListener {
            val months = input.text.toString().toIntOrNull()
            if (months == null || months !in 1..120) {
                input.error = getString(R.string.saving_plan_term_hint)
                return@setOnClickListener
            }
            draft.spec = draft.spec.copy(tenor = months.toBigDecimal())
            callServer({ accounts.accounts() }) { sof -> chooseAccount(screen, draft, sof.accounts.filter { it.accountCcy == draft.spec.currency }) }
        }
    }

    private fun chooseAccount(screen: SavingPlanFixView, draft: SavingPlanFixDraft, rupiahAccounts: List<ResponseAccount>) {
        screen.showAccountSelection(rupiahAccounts.map { it.toModel() }) { account ->
            parentFragmentManager.popBackStackImmediate()
            val spec = draft.spec.copy(
                sourceOfFundCode = account.accountNo.orEmpty(),
                sourceOfFund = account.accountName.orEmpty(),
                sourceAccount = account.toModel()
            )
            callServer({ repository.savingPlanSummary(spec) }) { summaries ->
                draft.spec = spec.copy(summaries = summaries)
                screen.showFixSummary(draft.spec, draft.spec.targetAmount.signum() > 0, JourneyType.TAKA_FIX)
            }
        }
    }
}
