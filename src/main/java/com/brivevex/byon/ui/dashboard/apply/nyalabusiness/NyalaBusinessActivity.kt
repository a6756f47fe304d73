/*
 * Runs the Nyala Business application flow. It reads the product spec from the launching intent,
 * hands it to a view model resolved through Koin, and shows the apply screen as the first
 * fragment. Fragment callbacks and onResult keys are turned into view-model actions, and the
 * spec's giro and credit-card flags decide which action is sent. The view model answers with
 * one-shot effects, which this activity turns into dialogs, added fragments or a terms screen.
 */
package com.brivevex.byon.ui.dashboard.apply.nyalabusiness

import android.content.Intent
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.domain.model.ProductNyalaSpec
import com.brivevex.byon.model.form.ApplyGiroFormData
import com.brivevex.byon.model.form.EmergencyContactFormData
import com.brivevex.byon.ui.tnclist.TncListActivity
import com.brivevex.onemobileapp.R
import androidx.core.os.bundleOf
import common.getFragmentTag
import core.showChoiceDialog
import core.showRequirementsDialog
import document.DocumentTypeListFragment
import extensions.getParcelableExtraCompat
import document.NavigationMode
import giro.NpwpFormFragment
import onboarding.NyalaBusinessListener
import onboarding.NyalaBusinessTncCallback
import product.GiroFragment
import producttype.ProductType
import tnc.TacCallbackHolder
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

/**
 * Acts as the NyalaBusinessListener for its fragments, so each fragment's callback ends up here as
 * a dispatch to the view model.
 */
class NyalaBusinessActivity : BaseToolbarActivity(),
    NyalaBusinessListener {
    /**
     * Read once, on first access. If the extra yields null, a default ProductNyalaSpec is used
     * instead, so later checks of hasGiro and hasCreditCard always have a spec to read.
     */
    val spec by lazy {
        intent?.getParcelableExtraCompat(
            ".nyalaBusinessResponseData",
            ProductNyalaSpec::class.java
        ) ?: ProductNyalaSpec()
    }
    /**
     * The view model is resolved against this activity's viewModelStore. LazyThreadSafetyMode.NONE
     * skips locking, which holds only while the view model is read from the main thread.
     */
    val viewModel: NyalaBusinessViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        resolveViewModel(NyalaBusinessViewModel::class, store, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }
    /**
     * Passed to the current-account, giro, address and currency-list fragment factories.
     */
    val journey: NavigationMode = NavigationMode.NYALA_BUSINESS

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        // Started is dispatched before the apply fragment is added, so the view model has the spec
        // before that fragment can report anything.
        viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.Started(spec))
        val fragment = NyalaBusinessApplyFragment()
        // The apply fragment gets the same spec instance under ".productApply".
        fragment.arguments = bundleOf(".productApply" to spec)
        addFragmentWithDefaults(
            fragment,
            getFragmentTag(fragment)
        )
    }

    /**
     * Each key fixes the payload type, and data is cast to it. A mismatched payload throws
     * ClassCastException, and an unknown key is dropped. "result-delivery" ignores data and sends
     * the same DeliveryChosen that dispatchSpecCheck sends.
     */
    override fun onResult(data: Any, resultKey: String) {
        when (resultKey) {
            "result-apply" -> viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.ApplyResult(data as Boolean))
            "result-emergency" -> viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.EmergencyContactSaved(data as EmergencyContactFormData))
            "result-additional" -> viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.AdditionalSaved(data as ApplyGiroFormData))
            "result-delivery" -> viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.DeliveryChosen)
        }
    }

    /**
     * Acceptance changes are not forwarded to the view model.
     */
    override fun onAcceptedChanged(accepted: Boolean) = Unit

    /**
     * The number is forwarded as-is, with no checking here.
     */
    override fun onNpwpEntered(npwpNumber: String) = viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.NpwpEntered(npwpNumber))

    override fun openDocumentTypes() = addFragmentWithRandomTag(DocumentTypeListFragment())

    override fun onConsumerTypeSelected(selectedConsumerType: Option) {
        // The selection is dispatched first on every path, before any dialog or spec check.
        viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.ConsumerTypeSelected(selectedConsumerType))
        // Without a giro in the spec, ask whether a current account should be opened as well.
        if (!spec.hasGiro) {
            val content1 = getString(R.string.want_to_add_current_account)
            val content2 = getString(R.string.open_nyala_business_as_well)
            val left = getString(R.string.continue_without_giro)
            val right = getString(R.string.continue_with_giro)
            // The left choice falls back to the plain spec check. The right choice dispatches
            // CreditCardChoice(true) without looking at hasCreditCard.
            showChoiceDialog(
                supportFragmentManager = supportFragmentManager,
                title = content1,
                message = content2,
                leftText = left,
                rightText = right,
                onLeft = { dispatchSpecCheck(spec) },
                onRight = { viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.CreditCardChoice(true)) }
            )
            // The early return leaves dispatchSpecCheck to the left-button callback, so nothing
            // more is sent until the user picks.
            return
        }
        dispatchSpecCheck(spec)
    }

    /**
     * Worked case: with hasCreditCard false, CreditCardChoice(false) is sent and delivery is
     * skipped. With hasCreditCard true, DeliveryChosen is sent.
     */
    fun dispatchSpecCheck(spec: ProductNyalaSpec) {
        if (!spec.hasCreditCard) {
            viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.CreditCardChoice(false))
            return
        }
        viewModel.dispatch(NyalaBusinessViewModel.NyalaBusinessAction.DeliveryChosen)
    }

    override fun setupListeners() {
        // A null from getContentIfNotHandled, or a null wrapper, falls to the else branch and does
        // nothing.
        viewModel.effects.observe(this) { res ->
            when (val e = res?.getContentIfNotHandled()) {
                is NyalaBusinessViewModel.NyalaBusinessEffect.ShowMessage -> showError(e.message)
                is NyalaBusinessViewModel.NyalaBusinessEffect.ShowAlert -> showAlert(e.message)
                is NyalaBusinessViewModel.NyalaBusinessEffect.Navigate -> navigateTo(e.target)
                NyalaBusinessViewModel.NyalaBusinessEffect.OpenCurrentAccount ->
                    addFragmentWithRandomTag(CurrentAccountFragment.newInstance(journey))

                // ConfirmNpwpAction gets this activity, so its validation can reach back into the
                // flow.
                NyalaBusinessViewModel.NyalaBusinessEffect.ShowRequirements ->
                    showRequirementsDialog(
                        fm = supportFragmentManager,
                        title = getString(R.string.giro_creation_requirements),
                        description = getString(R.string.to_create_a_giro_account),
                        checkText = getString(R.string.confirm_your_npwp_16),
                        validateAction = ConfirmNpwpAction(this)
                    )

                is NyalaBusinessViewModel.NyalaBusinessEffect.OpenTnc -> {
                    val product = ProductType.NYALA_BUSINESS
                    val featureJourney = product.featureJourney
                    val callBack = NyalaBusinessTncCallback(this)
                    // The callback goes through the shared TacCallbackHolder rather than the
                    // intent. It is set before startActivity, and each later OpenTnc overwrites
                    // it.
                    TacCallbackHolder.callback = callBack
                    val intent = Intent(this, TncListActivity::class.java)
                    // The code comes from the effect, while the journey comes from
                    // ProductType.NYALA_BUSINESS.
                    intent.putExtra(".codeKey", e.code)
                    intent.putExtra(".journeyKey", featureJourney)
                    startActivity(intent)
                }

                is NyalaBusinessViewModel.NyalaBusinessEffect.OpenGiro -> addFragmentWithRandomTag(
                    GiroFragment.newInstance(
                        journey,
                        ProductGiroSpec(
                            consumerType = e.consumerType,
                            address = e.address
                        ),
                        ProductType.NYALA_BUSINESS
                    )
                )

                is NyalaBusinessViewModel.NyalaBusinessEffect.ShowAddress -> addFragmentWithRandomTag(
                    AddressFragment.newInstance(
                        journey,
                        "${e.address.street}\n" +
                                "${e.address.district}, ${e.address.city}, ${e.address.province}\n${e.address.postalCode}"
                    )
                )

                NyalaBusinessViewModel.NyalaBusinessEffect.OpenCurrencyList ->
                    addFragmentWithRandomTag(CurrencyListFragment.newInstance(journey))

                is NyalaBusinessViewModel.NyalaBusinessEffect.OpenNpwp -> {
                    // The NPWP form gets the effect's NPWP together with the reference number from
                    // the intent spec.
                    val referenceNumber = spec.referenceNumber
                    val fragment = NpwpFormFragment()
                    fragment.arguments = bundleOf(
                        ".npwpKey" to e.npwp,
                        ".referenceNumberKey" to referenceNumber
                    )
                    addFragmentWithRandomTag(fragment)
                }

                else -> Unit
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
