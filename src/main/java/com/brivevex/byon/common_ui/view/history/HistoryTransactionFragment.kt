package com.brivevex.byon.common_ui.view.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.InvestorRepository
import databinding.FragmentTransactionHistoryBinding
import org.koin.android.ext.android.inject
import resource.AmountFormatter

/**
 * An investment's or a savings account's transactions, from the bank (a mutual fund's by its
 * client code, an account's by its number): the product and its balance, then each one; an
 * account's header leads to its statements.
 */
class HistoryTransactionFragment : BaseFragment() {

    enum class TransactionType : HistoryKind { MUTUAL_FUND }

    enum class TransactionType2 : HistoryKind { SAVING }

    private val accounts: AccountRepository by inject()

    /** Opens the account's statements (set by [newInstance]). */
    private var navigateToDownloadStatement: () -> Unit = {}

    private val repository: InvestorRepository by inject()
    private lateinit var binding: FragmentTransactionHistoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransactionHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = BundleCompat.getParcelable(requireArguments(), ARG_DATA, HistoryPageData::class.java) ?: HistoryPageData()
        toolbarActivity.setToolbarTitle(data.pageTitle)
        binding.historyHeaderTxt.text = listOf(data.pageTitle, data.balanceInfo, AmountFormatter.formatCurrency(data.currency, data.balance, showFraction = true))
            .filter { it.isNotBlank() }.joinToString("\n")
        if (data.transactionType is TransactionType2) {
            binding.historyHeaderTxt.setOnClickListener { navigateToDownloadStatement() }
            callServer({ accounts.history(data.accountNumber) }) { lines ->
                binding.historyList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, lines.map {
                    "${it.transactionDateInIso}  ${it.transactionDescription}  ${if (it.sign == DEBIT) "-" else ""}" +
                        AmountFormatter.formatCurrency(data.currency, it.amount.toDouble(), showFraction = true)
                })
            }
            return
        }
        callServer({ repository.history((data.transactionType as Enum<*>).name, data.clientCode) }) { lines ->
            binding.historyList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, lines.map { it.describe() })
        }
    }

    companion object {
        private const val ARG_DATA = ".historyPageData"
        private const val DEBIT = "D"

        /** A savings account's history; its header opens the account's statements through [navigateToDownloadStatementListener]. */
        fun newInstance(pageData: HistoryPageData, navigateToDownloadStatementListener: () -> Unit) = newInstance(pageData).apply {
            navigateToDownloadStatement = navigateToDownloadStatementListener
        }

        fun newInstance(pageData: HistoryPageData) = HistoryTransactionFragment().apply {
            arguments = bundleOf(ARG_DATA to pageData)
        }
    }
}
