package com.brivevex.byon.ui.dashboard.finance.loan.secured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.LoanInfo
import databinding.FragmentSecuredLoanBinding
import productselection.ProductItemAdapter
import resource.AccountNumberFormatter
import resource.AmountFormatter

/**
 * The customer's secured loans, one at a time: the loan's product, account, outstanding balance
 * and its details; previous / next move between the loans.
 */
class SecuredLoanFragment : BaseFragment() {

    private lateinit var binding: FragmentSecuredLoanBinding
    private var loans: List<LoanInfo> = emptyList()
    private var position = 0
    private val details = ProductItemAdapter<Description>({ it.title }, { it.value }, {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSecuredLoanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        loans = BundleCompat.getParcelableArrayList(args, ".loanList", LoanInfo::class.java).orEmpty()
        position = args.getInt(".position").coerceIn(0, (loans.size - 1).coerceAtLeast(0))
        binding.loanHeaderTxt.text = args.getString(".headerTitle").orEmpty()
        binding.loanBalanceTitleTxt.text = args.getString(".productBalanceTitle").orEmpty()
        binding.loanDetailList.layoutManager = LinearLayoutManager(requireContext())
        binding.loanDetailList.adapter = details
        binding.loanPreviousBtn.setOnClickListener { show(position - 1) }
        binding.loanNextBtn.setOnClickListener { show(position + 1) }
        show(position)
    }

    private fun show(index: Int) {
        val loan = loans.getOrNull(index) ?: return
        position = index
        binding.loanNameTxt.text = loan.productName
        binding.loanNumberTxt.text = AccountNumberFormatter.format(loan.accountNumber)
        binding.loanBalanceTxt.text = AmountFormatter.formatCurrency(
            loan.accountCurrency, loan.outstandingBalance.toDouble(), showFraction = true
        )
        details.items = loan.descriptions
        binding.loanPreviousBtn.isEnabled = index > 0
        binding.loanNextBtn.isEnabled = index < loans.size - 1
    }

    companion object {
        fun newInstance(loanList: List<LoanInfo>, position: Int, headerTitle: String, productBalanceTitle: String) =
            SecuredLoanFragment().apply {
                arguments = bundleOf(
                    ".loanList" to ArrayList(loanList),
                    ".position" to position,
                    ".headerTitle" to headerTitle,
                    ".productBalanceTitle" to productBalanceTitle
                )
            }
    }
}
