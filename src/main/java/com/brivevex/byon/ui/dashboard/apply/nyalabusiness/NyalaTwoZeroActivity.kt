/*
 * Runs the Nyala 2.0 flow in the same way as the business activity. The spec comes from the
 * launching intent, Started hands it to a Koin-resolved view model, and fragment results become
 * view-model actions. Unlike the business activity, it adds no first fragment itself, handles only
 * apply, emergency-contact and delivery results, and does no giro or credit-card branching. Every
 * screen it opens comes from an effect: address, current account, currency list or terms.
 */
package com.brivevex.byon.ui.dashboard.apply.nyalabusiness

import android.content.Intent
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.ProductNyalaSpec
import com.brivevex.byon.model.form.EmergencyContactFormData
import com.brivevex.byon.ui.tnclist.TncListActivity
import extensions.getParcelableExtraCompat
import document.NavigationMode
import onboarding.NyalaTwoZeroListener
import onboarding.NyalaTwoZeroTncCallback
import producttype.ProductType
import tnc.TacCallbackHolder
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class NyalaTwoZeroActivity : BaseToolbarActivity(), NyalaTwoZeroListener {
    /**
     * The view model is resolved against this activity's viewModelStore. LazyThreadSafetyMode.NONE
     * holds only while it is read from the main thread.
     */
    val viewModel: NyalaTwoZeroViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        resolveViewModel(NyalaTwoZeroViewModel::class, store, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }
    /**
     * If the extra yields null, a default ProductNyalaSpec is used, so Started always receives a
     * spec.
     */
    private val spec: ProductNyalaSpec by lazy {
        intent?.getParcelableExtraCompat(
            ".nyalaTwoZeroResponseData",
            ProductNyalaSpec::class.java
        ) ?: ProductNyalaSpec()
    }

    /**
     * Passed to the address, current-account and currency-list fragment factories.
     */
    val journey: NavigationMode = NavigationMode.NYALA_TWO_ZERO

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        // No fragment is added here, so anything this activity shows next is driven by an effect
        // from the view model.
        viewModel.dispatch(NyalaTwoZeroViewModel.NyalaTwoZeroAction.Started(spec))
    }

    /**
     * Acceptance changes are not forwarded.
     */
    override fun onAcceptedChanged(accepted: Boolean) = Unit

    /**
     * Data is cast to the type each key implies, and a mismatch throws ClassCastException. Unknown
     * keys, "result-additional" among them, are dropped.
     */
    override fun onResult(data: Any, resultKey: String) {
        when (resultKey) {
            "result-apply" -> viewModel.dispatch(NyalaTwoZeroViewModel.NyalaTwoZeroAction.ApplyResult(data as Boolean))
            "result-emergency" -> viewModel.dispatch(NyalaTwoZeroViewModel.NyalaTwoZeroAction.EmergencyContactSaved(data as EmergencyContactFormData))
            "result-delivery" -> viewModel.dispatch(NyalaTwoZeroViewModel.NyalaTwoZeroAction.DeliveryChosen)
        }
    }

    override fun setupListeners() {
        // A null from getContentIfNotHandled falls to the else branch. ShowGenericError passes
        // null to showError rather than a message from the effect.
        viewModel.effects.observe(this) { res ->
            when (val e = res?.getContentIfNotHandled()) {
                is NyalaTwoZeroViewModel.NyalaTwoZeroEffect.ShowGenericError -> showError(null)
                is NyalaTwoZeroViewModel.NyalaTwoZeroEffect.ShowAlert -> showAlert(e.message)
                is NyalaTwoZeroViewModel.NyalaTwoZeroEffect.Navigate -> navigateTo(e.target)
                is NyalaTwoZeroViewModel.NyalaTwoZeroEffect.ShowAddress -> addFragmentWithRandomTag(
                    AddressFragment.newInstance(
                        journey,
                        "${e.address.street}\n${e.address.district}, ${e.address.city}, ${e.address.province}\n${e.address.postalCode}"
                    )
                )

                is NyalaTwoZeroViewModel.NyalaTwoZeroEffect.OpenCurrentAccount ->
                    addFragmentWithRandomTag(CurrentAccountFragment.newInstance(journey))

                is NyalaTwoZeroViewModel.NyalaTwoZeroEffect.OpenCurrencyList ->
                    addFragmentWithRandomTag(CurrencyListFragment.newInstance(journey))

                is NyalaTwoZeroViewModel.NyalaTwoZeroEffect.OpenTnc -> {
                    val product = ProductType.NYALA_TWO_ZERO
                    // Both the code and the journey come from ProductType.NYALA_TWO_ZERO, not from
                    // the effect.
                    val code = product.code
                    val featureJourney = product.featureJourney
                    val callBack = NyalaTwoZeroTncCallback(this)
                    // The callback is stored in the shared holder before TncListActivity starts,
                    // and any earlier callback is overwritten.
                    TacCallbackHolder.callback = callBack
                    val intent = Intent(this, TncListActivity::class.java)
                    intent.putExtra(".codeKey", code)
                    intent.putExtra(".journeyKey", featureJourney)
                    startActivity(intent)
                }

                else -> Unit
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
