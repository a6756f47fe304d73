package com.brivevex.byon.common_ui.view.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.InvestorRepository
import databinding.FragmentTransactionHistoryBinding
import org.koin.android.ext.android.inject
import resource.AmountFormatter

/** An investment's transactions, from the bank (a mutual fund's by its client code): the product and its balance, then each one. */
class HistoryTransactionFragment : BaseFragment() {

    enum class TransactionType : HistoryKind { MUTUAL_FUND }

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
        callServer({ repository.history((data.transactionType as Enum<*>).name, data.clientCode) }) { lines ->
            binding.historyList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, lines.map { it.describe() })
        }
    }

    companion object {
        private const val ARG_DATA = ".historyPageData"

        fun newInstance(pageData: HistoryPageData) = HistoryTransactionFragment().apply {
            arguments = bundleOf(ARG_DATA to pageData)
        }
    }
}
