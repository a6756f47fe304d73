package com.brivevex.byon.ui.dashboard.apply.tanda360plus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.ApplyProductSpec
import com.brivevex.byon.domain.model.BaseCurrency
import databinding.FragmentTandaApplyBinding
import productselection.ProductItemAdapter
import resource.AmountFormatter
import resource.AccountNumberFormatter
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.onemobileapp.R
import sof.SofSelectionFragment
import sofselection.SofType

/**
 * The first step of opening a Tanda360 Plus account: who it is for, the currencies it holds (with
 * their limits), the first deposit and the promo code; the customer picks the base currency and
 * goes on to confirm.
 */
class ProductApplyFragment : BaseFragment() {

    private lateinit var binding: FragmentTandaApplyBinding
    /** The opening as the customer sets it: kept while the account list is over the form and the form is drawn again. */
    private lateinit var spec: ApplyProductSpec

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTandaApplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!::spec.isInitialized) {
            spec = BundleCompat.getParcelable(requireArguments(), ".productApply", ApplyProductSpec::class.java) ?: ApplyProductSpec()
        }
        val host = requireActivity() as Tanda360PlusView
        binding.tandaNameTxt.text = spec.user.fullname
        showDeposit()
        binding.tandaPromoTxt.text = spec.promo.code
        binding.tandaCurrencyList.layoutManager = LinearLayoutManager(requireContext())
        binding.tandaCurrencyList.adapter = ProductItemAdapter<BaseCurrency>(
            { it.currencyCode },
            { AmountFormatter.formatCurrency(it.currencyCode, it.minimumAmount.toDouble()) },
            { currency ->
                // The first deposit is the chosen base currency's minimum, paid from an account in
                // that currency: one chosen for another currency is chosen again.
                spec = spec.copy(baseCurrencyCode = currency.currencyCode, initialDeposit = currency.minimumAmount, sourceOfFundCode = "")
                binding.tandaBaseCurrencyTxt.text = currency.currencyCode
                binding.tandaAccountTxt.text = ""
                showDeposit()
            }
        ).apply { items = spec.baseCurrencies }
        binding.tandaBaseCurrencyTxt.text = spec.baseCurrencyCode
        binding.tandaAccountTxt.text = AccountNumberFormatter.format(spec.sourceOfFundCode)
        binding.tandaPromoBtn.setOnClickListener { host.showPromoCodeInput(spec.promo) }
        binding.tandaDetailBtn.setOnClickListener { host.showSpecDetail(spec) }
        binding.tandaAccountBtn.setOnClickListener {
            val currency = spec.baseCurrencyCode.ifEmpty { IDR }
            toolbarActivity.addFragmentWithRandomTag(
                SofSelectionFragment.newInstance(SofType.PURCHASE, RequestSof(code = listOf(currency), transactionCurrencyCode = currency)) { account ->
                    parentFragmentManager.popBackStack()
                    spec = spec.copy(sourceOfFundCode = account.accountNo.orEmpty())
                }
            )
        }
        binding.tandaNextBtn.setOnClickListener {
            if (spec.sourceOfFundCode.isEmpty()) binding.tandaAccountTxt.text = getString(R.string.choose_account)
            else host.showApplyProductSpec(spec)
        }
    }

    /** The first deposit, in the base currency. */
    private fun showDeposit() {
        binding.tandaDepositTxt.text = AmountFormatter.formatCurrency(
            spec.baseCurrencyCode.ifEmpty { IDR }, spec.initialDeposit.toDouble(), showFraction = true
        )
    }

    private companion object {
        const val IDR = "IDR"
    }
}
