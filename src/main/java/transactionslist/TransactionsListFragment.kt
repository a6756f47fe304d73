package transactionslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.FinanceRepository
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.OnlineTransactionFilter
import com.brivevex.onemobileapp.R
import databinding.FragmentStatementDetailBinding
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import transactionfilter.TransactionFilterType
import transactions.OnlineTransactionsView

/**
 * The customer's online transactions, by account, in the chosen accounts and period; the buttons
 * open the period and the account filters (OnlineTransactionsView).
 */
class TransactionsListFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private val finance: FinanceRepository by inject()
    private lateinit var binding: FragmentStatementDetailBinding
    private var filter = OnlineTransactionFilter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatementDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as OnlineTransactionsView
        toolbarActivity.setToolbarTitle(getString(R.string.online_transactions))
        parentFragmentManager.setFragmentResultListener(TransactionFilterType.BANK_ACCOUNT.requestKey, viewLifecycleOwner) { _, result ->
            filter = filter.copy(selectedAccount = result.getStringArrayList(TransactionFilterType.ACCOUNTS).orEmpty())
            load()
        }
        parentFragmentManager.setFragmentResultListener(TransactionFilterType.PERIOD.requestKey, viewLifecycleOwner) { _, result ->
            filter = filter.copy(startDate = result.getString(TransactionFilterType.START_DATE).orEmpty(), endDate = result.getString(TransactionFilterType.END_DATE).orEmpty())
            load()
        }
        binding.statementFilterBtn.setOnClickListener { host.onPeriodSelected(filter.startDate, filter.endDate) }
        binding.statementSummaryBtn.setText(R.string.account)
        binding.statementSummaryBtn.setOnClickListener {
            callServer({ repository.accounts().accounts to finance.loans().loans.filter { it.code == CREDIT_CARD }.flatMap { it.accounts } }) { (accounts, cards) ->
                host.showBankAccountFilter(
                    accounts.map { BankAccount(accountNo = it.accountNo.orEmpty(), accountName = it.accountName.orEmpty(), accountCurrency = it.accountCurrency) },
                    cards.map { BankAccount(accountNo = it.physicalCredential, accountName = it.productName) }
                )
            }
        }
        binding.statementExportBtn.visibility = View.GONE
        load()
    }

    private fun load() {
        // A list asked for under an earlier filter, answered late, doesn't replace the newer one.
        val asked = filter
        callServer({ repository.onlineTransactions(asked) }) { list ->
            if (asked != filter) return@callServer
            binding.statementInfoTxt.text = list.listTransaction.joinToString("\n\n") { group ->
                (listOf(group.title) + group.histories.map {
                    "${it.transactionDateInIso.take(10)} ${it.transactionDescription} ${if (it.sign == "D") "-" else "+"}${AmountFormatter.formatCurrency(it.accountCurrency.ifEmpty { "IDR" }, it.amount.toDouble(), showFraction = true)}"
                }).joinToString("\n")
            }.ifEmpty { getString(R.string.no_transaction) }
        }
    }

    private companion object {
        const val CREDIT_CARD = "CREDIT_CARD"
    }
}
