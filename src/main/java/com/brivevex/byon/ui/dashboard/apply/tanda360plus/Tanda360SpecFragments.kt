package com.brivevex.byon.ui.dashboard.apply.tanda360plus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.ApplyProductSpec
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.PromoCode
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import productselection.ProductItemAdapter
import resource.AmountFormatter

/** A titled list of label / value rows, the way the Tanda360 Plus steps show what they hold. */
abstract class Tanda360RowsFragment : BaseFragment() {

    protected lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    protected fun show(title: String, rows: List<Pair<String, String>>) {
        binding.selectionTitleTxt.text = title
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = ProductItemAdapter<Pair<String, String>>({ it.first }, { it.second }, {}).apply {
            items = rows
        }
    }

    protected fun specRows(spec: ApplyProductSpec) = listOf(
        getString(R.string.choose_base_currency) to spec.baseCurrencyCode,
        getString(R.string.initial_deposit) to AmountFormatter.formatCurrency(
            spec.baseCurrencyCode, spec.initialDeposit.toDouble(), showFraction = true
        ),
        getString(R.string.promo_code) to spec.promo.code,
    ) + spec.baseCurrencies.map { it.currencyCode to AmountFormatter.formatCurrency(it.currencyCode, it.minimumAmount.toDouble()) }

    protected val spec: ApplyProductSpec
        get() = BundleCompat.getParcelable(requireArguments(), ".spec", ApplyProductSpec::class.java) ?: ApplyProductSpec()
}

/** The account as opened (the ".spec" argument). */
class ProductSpecFragment : Tanda360RowsFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(getString(R.string.opened_account), specRows(spec))
    }
}

/** The product's terms as the customer set them so far (the ".spec" argument). */
class ProductSpecDetailFragment : Tanda360RowsFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(getString(R.string.product_information), specRows(spec))
    }
}

/** The promo code applied (the ".promoCodeKey" argument): its rate, tenor and availability. */
class PromoCodeDetailFragment : Tanda360RowsFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val promo = BundleCompat.getParcelable(requireArguments(), ".promoCodeKey", PromoCode::class.java) ?: PromoCode()
        show(promo.title.ifEmpty { promo.code }, listOf(
            getString(R.string.interest_rate) to promo.interestRate,
            getString(R.string.tenor) to promo.tenorInfo,
            getString(R.string.promo_code) to promo.availabilityInfo,
        ))
    }
}

/** The debit card that comes with the account (the ".cardKey" argument). */
class BankCardFragment : Tanda360RowsFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val card = BundleCompat.getParcelable(requireArguments(), ".cardKey", BankCard::class.java) ?: BankCard()
        show(card.name, card.descriptions.map { it.title to it.value })
    }
}
