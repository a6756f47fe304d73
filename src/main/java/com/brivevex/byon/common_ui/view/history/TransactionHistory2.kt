package com.brivevex.byon.common_ui.view.history

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.InvestorRepository
import databinding.FragmentTransactionHistoryBinding
import org.koin.android.ext.android.inject
import resource.AccountNumberFormatter
import resource.AmountFormatter

/**
 * An account's or a card's transaction history: the product, its number and balance at the top
 * (a tap there opens the account's details), then its latest transactions.
 */
class TransactionHistory2 : BaseFragment() {

    enum class TransactionType2 : HistoryKind { SAVING, CREDIT_CARD, BONDS }

    private val repository: AccountRepository by inject()
    private val investments: InvestorRepository by inject()
    private lateinit var binding: FragmentTransactionHistoryBinding
    private var clickListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransactionHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = BundleCompat.getParcelable(requireArguments(), ARG_DATA, HistoryPageData::class.java) ?: HistoryPageData()
        toolbarActivity.setToolbarTitle(data.productConfiguration)
        fun showHeader(currency: String, balance: Double) {
            binding.historyHeaderTxt.text = listOf(
                data.productConfiguration,
                AccountNumberFormatter.format(data.accountNumber),
                data.balanceTitle,
                AmountFormatter.formatCurrency(currency, balance, showFraction = true)
            ).joinToString("\n")
        }
        showHeader(data.balanceCurrency, data.balance)
        runCatching { data.gradient.map { Color.parseColor(it) } }.getOrNull()?.takeIf { it.size >= 2 }?.let { colors ->
            binding.historyHeaderTxt.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.toIntArray())
        }
        clickListener?.let { action -> binding.historyHeaderTxt.setOnClickListener { action() } }
        if (data.transactionType == TransactionType2.BONDS) {
            toolbarActivity.setToolbarTitle(data.productName)
            binding.historyHeaderTxt.text = listOf(data.productName, data.marketValue, AmountFormatter.formatCurrency(data.productCurrency, data.balance, showFraction = true)).joinToString("\n")
            callServer({ investments.history(TransactionType2.BONDS.name, data.productCode) }) { lines ->
                binding.historyList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, lines.map { it.describe() })
            }
            return
        }
        // An account's balance is the bank's, as it stands now; a card keeps the one it came with.
        callServer({ repository.history(data.accountNumber) to repository.accounts().accounts.firstOrNull { it.accountNo == data.accountNumber } }) { (transactions, account) ->
            account?.let { showHeader(it.accountCurrency, it.totalBalance) }
            binding.historyList.adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1,
                transactions.map { "${it.transactionDate.ifEmpty { it.valueDate }}  ${it.sign}${AmountFormatter.formatAmount(it.amount.toDouble(), true)}\n${it.transactionDescription}" }
            )
        }
    }

    companion object {
        private const val ARG_DATA = ".historyPageData"

        /** A bond's history: [historyPageData] names it by its product code. */
        fun newInstance(historyPageData: HistoryPageData) = build(historyPageData)

        fun build(data: HistoryPageData, clickListener: (() -> Unit)? = null) = TransactionHistory2().apply {
            arguments = Bundle().apply { putParcelable(ARG_DATA, data) }
            this.clickListener = clickListener
        }
    }
}
