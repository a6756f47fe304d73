package com.brivevex.byon.ui.dashboard.finance.loan.credit_card.installment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.InstallmentSpec
import com.brivevex.byon.domain.model.InstallmentSpecList
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import productselection.ProductItemAdapter
import resource.AmountFormatter
import tenor.InstallmentActivityCallbacks

/**
 * The transactions to convert, each with its tenor (".installmentSpecs"): a tap changes one's
 * tenor; convert sends them all.
 */
class InstallmentSpecsFragment : BaseFragment() {

    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val specs = BundleCompat.getParcelable(requireArguments(), ".installmentSpecs", InstallmentSpecList::class.java)
            ?.transactionList.orEmpty()
        val callbacks = requireActivity() as InstallmentActivityCallbacks
        binding.selectionTitleTxt.text = getString(R.string.convert_to_installment)
        val adapter = ProductItemAdapter<InstallmentSpec>(
            { it.description },
            {
                getString(
                    R.string.finance_installment_tenor,
                    AmountFormatter.formatCurrency(it.currencyCode, it.amount.toDouble()),
                    it.transactionInstallment.tenor
                )
            },
            { callbacks.onTenorSelected(it, specs) }
        )
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = adapter
        adapter.items = specs
        binding.selectionConfirmBtn.apply {
            isVisible = true
            text = getString(R.string.confirm)
            setOnClickListener { callbacks.onTenorSpecsLoaded(specs) }
        }
    }
}
