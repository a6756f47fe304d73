package com.brivevex.byon.common_ui.view.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import databinding.FragmentTransactionHistoryBinding
import resource.AmountFormatter

/** A product's transactions that its screen already holds (the SBN orders): the product and its balance, then each one. */
class TransactionHistoryFragment : BaseFragment() {

    enum class HistoryType : HistoryKind { SBN_RETAIL }

    private lateinit var binding: FragmentTransactionHistoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransactionHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = BundleCompat.getParcelable(requireArguments(), ARG_DATA, HistoryPageData::class.java) ?: HistoryPageData()
        toolbarActivity.setToolbarTitle(data.pageTitle)
        binding.historyHeaderTxt.text = listOf(data.pageTitle, data.balanceInfo, AmountFormatter.formatCurrency(data.currencyType, data.balance, showFraction = true))
            .filter { it.isNotBlank() }.joinToString("\n")
        val transactions = requireArguments().getStringArrayList(ARG_TRANSACTIONS).orEmpty()
        binding.historyList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, transactions)
    }

    companion object {
        private const val ARG_DATA = ".historyPageData"
        private const val ARG_TRANSACTIONS = ".transactionData"

        /** [transactionData]: one line a transaction, as its screen words it. */
        fun newInstance(historyPageData: HistoryPageData, transactionData: ArrayList<Any>) = TransactionHistoryFragment().apply {
            arguments = bundleOf(ARG_DATA to historyPageData, ARG_TRANSACTIONS to ArrayList(transactionData.map { it.toString() }))
        }
    }
}
