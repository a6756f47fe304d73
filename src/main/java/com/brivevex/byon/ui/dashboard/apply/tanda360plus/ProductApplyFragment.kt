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

/**
 * The first step of opening a Tanda360 Plus account: who it is for, the currencies it holds (with
 * their limits), the first deposit and the promo code; the customer picks the base currency and
 * goes on to confirm.
 */
class ProductApplyFragment : BaseFragment() {

    private lateinit var binding: FragmentTandaApplyBinding
    private var spec = ApplyProductSpec()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTandaApplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        spec = BundleCompat.getParcelable(requireArguments(), ".productApply", ApplyProductSpec::class.java) ?: ApplyProductSpec()
        val host = requireActivity() as Tanda360PlusView
        binding.tandaNameTxt.text = spec.user.fullname
        binding.tandaDepositTxt.text = AmountFormatter.formatCurrency(
            spec.baseCurrencyCode.ifEmpty { IDR }, spec.initialDeposit.toDouble(), showFraction = true
        )
        binding.tandaPromoTxt.text = spec.promo.code
        binding.tandaCurrencyList.layoutManager = LinearLayoutManager(requireContext())
        binding.tandaCurrencyList.adapter = ProductItemAdapter<BaseCurrency>(
            { it.currencyCode },
            { AmountFormatter.formatCurrency(it.currencyCode, it.minimumAmount.toDouble()) },
            { currency ->
                spec = spec.copy(baseCurrencyCode = currency.currencyCode)
                binding.tandaBaseCurrencyTxt.text = currency.currencyCode
            }
        ).apply { items = spec.baseCurrencies }
        binding.tandaBaseCurrencyTxt.text = spec.baseCurrencyCode
        binding.tandaPromoBtn.setOnClickListener { host.showPromoCodeInput(spec.promo) }
        binding.tandaDetailBtn.setOnClickListener { host.showSpecDetail(spec) }
        binding.tandaNextBtn.setOnClickListener { host.showApplyProductSpec(spec) }
    }

    private companion object {
        const val IDR = "IDR"
    }
}
