package com.brivevex.byon.ui.dashboard.apply.nyalabusiness

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.ProductNyalaSpec
import com.brivevex.onemobileapp.R
import document.NavigationMode
import giro.GiroFormFragment
import onboarding.NyalaBusinessListener
import onboarding.NyalaResultListener
import org.koin.android.ext.android.inject
import productselection.ProductItemAdapter

/** The Nyala Business application's first step: the customer, and the consumer type the account is for. */
class NyalaBusinessApplyFragment : GiroFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".productApply", ProductNyalaSpec::class.java) ?: ProductNyalaSpec()
        toolbarActivity.setToolbarTitle(getString(R.string.nyala_business))
        title.text = spec.fullName
        details.text = listOf(spec.email, spec.phoneNumber).filter { it.isNotEmpty() }.joinToString("\n")
        input.visibility = View.GONE
        next.visibility = View.GONE
        link.visibility = View.VISIBLE
        link.setText(R.string.nyala_choose_consumer_type)
        list.adapter = ProductItemAdapter<Option>({ it.title }, { it.description }, {
            (requireActivity() as NyalaBusinessListener).onConsumerTypeSelected(it)
        }).apply { items = spec.consumerTypes }
    }
}

/** The address the account's card and letters go to; confirming it is the "apply" result. */
class AddressFragment : GiroFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title.setText(R.string.nyala_address)
        details.text = requireArguments().getString(".address").orEmpty()
        input.visibility = View.GONE
        next.setOnClickListener { (requireActivity() as NyalaResultListener).onResult(true, "result-apply") }
    }

    companion object {
        fun newInstance(journey: NavigationMode, address: String) =
            AddressFragment().apply { arguments = bundleOf(".journey" to journey, ".address" to address) }
    }
}

/** The current account the application opens alongside; going on chooses its delivery. */
class CurrentAccountFragment : GiroFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title.setText(R.string.nyala_current_account)
        details.setText(R.string.nyala_current_account_description)
        input.visibility = View.GONE
        next.setOnClickListener { (requireActivity() as NyalaResultListener).onResult(Unit, "result-delivery") }
    }

    companion object {
        fun newInstance(journey: NavigationMode) = CurrentAccountFragment().apply { arguments = bundleOf(".journey" to journey) }
    }
}

/** The currencies the bank opens the account in (asked of the bank); choosing one goes on. */
class CurrencyListFragment : GiroFormFragment() {

    private val repository: ProductRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title.setText(R.string.choose_base_currency)
        input.visibility = View.GONE
        next.visibility = View.GONE
        val adapter = ProductItemAdapter<Currency>({ it.code }, { it.nameEn }, {
            (requireActivity() as NyalaResultListener).onResult(it, "result-delivery")
        })
        list.adapter = adapter
        callServer({ repository.currencies() }) { adapter.items = it.currencies.filter { c -> c.isEnabled } }
    }

    companion object {
        fun newInstance(journey: NavigationMode) = CurrencyListFragment().apply { arguments = bundleOf(".journey" to journey) }
    }
}
