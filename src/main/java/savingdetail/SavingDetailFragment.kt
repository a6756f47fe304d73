package savingdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import asset.BankSource
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.view.history.HistoryTransactionFragment
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import holding.SavingAccountHoldingView
import productselection.ProductItemAdapter
import resource.AmountFormatter
import java.math.BigDecimal

/**
 * One of the customer's savings or current accounts (".listAccount" at ".currentPosition"): its
 * balance in the active currency, and its history, details and statements.
 */
open class SavingDetailFragment : BaseFragment() {

    protected open val listKey = ".listAccount"
    protected open val titleKey = ".headerTitle"
    private lateinit var binding: FragmentProductSelectionBinding

    protected val holding get() = requireActivity() as SavingAccountHoldingView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The holding hands on the list it was given, a parcelable list or a serializable one.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val accounts = (args.get(listKey) as? List<BankAccount>).orEmpty()
        val account = accounts.getOrNull(args.getInt(".currentPosition"))
        if (account == null) {
            holding.onAccountsEmpty()
            return
        }
        val currency = args.getString(".activeCurrency").orEmpty().ifEmpty { account.accountCurrency }
        val balance = balanceIn(account, currency)
        toolbarActivity.setToolbarTitle(args.getString(titleKey).orEmpty())
        binding.selectionTitleTxt.text = (listOf(account.productName, account.accountNo, AmountFormatter.formatCurrency(currency, balance.toDouble(), showFraction = true)) +
            details(account)).filter { it.isNotEmpty() }.joinToString("\n")
        val adapter = ProductItemAdapter<Int>({ getString(it) }, { "" }) { onAction(it, account, balance, currency) }
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = adapter
        adapter.items = actions()
    }

    /** What else the page shows of [account] under its balance. */
    protected open fun details(account: BankAccount): List<String> = emptyList()

    protected open fun actions(): List<Int> = listOf(R.string.finance_history, R.string.finance_account_detail, R.string.finance_statement)

    protected open fun onAction(action: Int, account: BankAccount, balance: BigDecimal, currency: String) {
        when (action) {
            R.string.finance_history -> holding.showAccountHistory(
                account, balance, currency, HistoryTransactionFragment.TransactionType2.SAVING, BankSource.of(account.isSharia)
            ) { holding.openAccountStatement(account.accountNo, currency) }
            R.string.finance_account_detail -> holding.openBankAccountDetail(account)
            R.string.finance_statement -> holding.openAccountStatement(account.accountNo, currency)
        }
    }

    /** [account]'s balance in [currency] (its first balance when it has none in that currency). */
    private fun balanceIn(account: BankAccount, currency: String): BigDecimal =
        (account.accountBalances.firstOrNull { it.currency.code == currency } ?: account.accountBalances.firstOrNull())?.balance
            ?: account.availableBalance
}
