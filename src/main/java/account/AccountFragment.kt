package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import androidx.core.os.bundleOf
import assettype.AssetTypeCode
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.SavingAccountHoldingActivity
import com.brivevex.byon.core.model.local.CreditCardActivationData
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.FinanceRepository
import com.brivevex.byon.domain.model.Loan
import com.brivevex.byon.domain.model.LoanInfo
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.DashboardCreditCardActivity
import com.brivevex.byon.ui.dashboard.finance.loan.secured.SecuredLoanActivity
import content.ContentFragment
import databinding.FragmentAccountBinding
import home.AccountListAdapter
import org.koin.android.ext.android.inject
import productselection.ProductItemAdapter

/**
 * The dashboard's accounts tab: every account of the customer (each opening its holding), the
 * credit cards and loans (each opening its own screen), and the way to the cards (card
 * management) and the transaction reminders.
 */
class AccountFragment : ContentFragment() {

    private val repository: AccountRepository by inject()
    private val finance: FinanceRepository by inject()
    private lateinit var binding: FragmentAccountBinding
    private val adapter = AccountListAdapter(::openHolding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.accountList.layoutManager = LinearLayoutManager(requireContext())
        binding.accountList.adapter = adapter
        binding.cardManagementBtn.setOnClickListener { navigator.openCardManagement() }
        binding.transactionReminderBtn.setOnClickListener { navigator.openTransactionReminder() }
        callServer({ repository.accounts() }) { sof -> adapter.items = sof.accounts }
        val loans = ProductItemAdapter<Pair<Loan, Int>>({ it.first.accounts[it.second].productName }, { it.first.title }, ::openLoan)
        binding.financeList.layoutManager = LinearLayoutManager(requireContext())
        binding.financeList.adapter = loans
        callServer({ finance.loans() }) { financial ->
            loans.items = financial.loans.flatMap { loan -> loan.accounts.indices.map { loan to it } }
        }
    }

    /**
     * An account opens its holding (SavingAccountHoldingActivity) as its kind shows it: a deposit,
     * a current account, a Taka plan or a savings account, each with its balance and bookings.
     */
    private fun openHolding(row: ResponseAccount) {
        callServer({ repository.bankAccounts() }) { accounts ->
            val account = accounts.firstOrNull { it.accountNo == row.accountNo } ?: return@callServer
            val code = when {
                account.accountType == "T" -> AssetTypeCode.TIME_DEPOSIT
                account.accountType == "D" -> AssetTypeCode.GIRO
                account.productCode.startsWith("TAKA") -> AssetTypeCode.TAKA
                else -> AssetTypeCode.TANDA
            }
            val extras = SavingAccountHoldingActivity.ExtrasFactory.buildExtras(
                listOf(account), row.accountCurrency, 0, account.productName, code.name, emptyList()
            )
            startActivity(Intent(requireContext(), SavingAccountHoldingActivity::class.java).putExtras(bundleOf(*extras.filterNotNull().toTypedArray())))
        }
    }

    /** A credit card opens its dashboard; a loan opens the secured loans, at that one. */
    private fun openLoan(item: Pair<Loan, Int>) {
        val (loan, index) = item
        val account = loan.accounts[index]
        val intent = if (loan.code == CREDIT_CARD) {
            Intent(requireContext(), DashboardCreditCardActivity::class.java).putExtra(
                ".creditCardActivationData",
                CreditCardActivationData(pan = account.physicalCredential, customerNumber = account.customerNumber)
            )
        } else {
            Intent(requireContext(), SecuredLoanActivity::class.java)
                .putParcelableArrayListExtra(".list_kpr", ArrayList<LoanInfo>(loan.accounts))
                .putExtra(".current_position", index)
                .putExtra(".header_title", loan.title)
                .putExtra(".product_balance_title", loan.productBalanceTitle)
        }
        startActivity(intent)
    }

    private companion object {
        const val CREDIT_CARD = "CREDIT_CARD"
    }
}
