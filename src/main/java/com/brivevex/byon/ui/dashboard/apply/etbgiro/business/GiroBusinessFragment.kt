package com.brivevex.byon.ui.dashboard.apply.etbgiro.business

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.BaseCurrency
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.onemobileapp.R
import giro.GiroFormFragment
import girobusiness.GiroBusinessView
import productselection.ProductItemAdapter

/**
 * The business Giro's first step: the holder and the currencies the account can be opened in,
 * at least the product's minimum of them chosen.
 */
class GiroBusinessFragment : GiroFormFragment() {

    private val chosen = linkedSetOf<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".productApply", ProductGiroSpec::class.java) ?: ProductGiroSpec()
        val currencies = spec.listBaseCurrency.filter { !it.isDisabled }
        toolbarActivity.setToolbarTitle(getString(R.string.giro_application))
        title.setText(R.string.giro_choose_currencies)
        details.text = holder(spec)
        input.visibility = View.GONE
        currencies.filter { it.isSelected }.forEach { chosen.add(it.currencyCode) }
        lateinit var adapter: ProductItemAdapter<BaseCurrency>
        adapter = ProductItemAdapter<BaseCurrency>(
            { it.currencyCode },
            { if (it.currencyCode in chosen) getString(R.string.selected) else "" },
            {
                if (!chosen.remove(it.currencyCode)) chosen.add(it.currencyCode)
                adapter.notifyDataSetChanged()
                next.isEnabled = chosen.size >= maxOf(1, spec.minimumCurrency)
            }
        ).apply { items = currencies }
        list.adapter = adapter
        next.isEnabled = chosen.size >= maxOf(1, spec.minimumCurrency)
        next.setOnClickListener { (requireActivity() as GiroBusinessView).onCurrenciesSelected(ArrayList(chosen)) }
    }
}
