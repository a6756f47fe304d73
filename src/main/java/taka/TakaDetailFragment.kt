package taka

import android.content.Intent
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.TakaMaintenance
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.taka_detail.maintenance.TakaMaintenanceActivity
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import savingdetail.SavingDetailFragment
import java.math.BigDecimal

/**
 * A Taka saving plan (".data" at ".currentPosition"): its balance, monthly payment and maturity,
 * and, beside the account's history, details and statements, a change of its monthly payment
 * (TakaMaintenanceActivity).
 */
class TakaDetailFragment : SavingDetailFragment() {

    override val listKey = ".data"
    override val titleKey = ".pageTitle"

    override fun details(account: BankAccount) = listOf(
        // The account list carries no plan's payment: shown once it is known.
        if (account.monthlyPayment.signum() > 0) getString(R.string.finance_taka_current_payment, AmountFormatter.formatCurrency(account.accountCurrency, account.monthlyPayment.toDouble())) else "",
        getString(R.string.finance_taka_maturity, account.maturityDateInIso),
    )

    override fun actions() = listOf(R.string.finance_taka_monthly_payment) + super.actions()

    override fun onAction(action: Int, account: BankAccount, balance: BigDecimal, currency: String) {
        if (action != R.string.finance_taka_monthly_payment) return super.onAction(action, account, balance, currency)
        startActivity(
            Intent(requireContext(), TakaMaintenanceActivity::class.java)
                .putExtra(".takaAction", TakaAction.CHANGE_MONTHLY_PAYMENT)
                .putExtra(".takaMaintenance", TakaMaintenance(bankAccount = account))
        )
    }
}
