/*
 * Runs the instant debit card activation flow by turning fragment callbacks into view-model
 * actions and view-model effects into screens. setupViews passes the ".spec" intent extra, or a
 * default spec, to the activation fragment. Submitting a spec sends SubmitSpec, and accepting the
 * terms sends TncAccepted. The effect observer in setupListeners reacts to each result: it shows
 * an error, an OK dialog, a confirmation summary built from the spec's account, the terms screen,
 * or a PIN dialog. Each screen is added as a new fragment with a random tag.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.create

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.tnc.TncScreen
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.onemobileapp.R
import producttype.ProductType
import dialog.DefaultDialogAction
import mw.ActivationCallback
import mw.InstantDebitActivationFragment
import dialog.DialogHelper
import journey.JourneyType
import extras.IntentExtras
import u3.BundleBuilder
import summary.ConfirmSummaryFragment
import summary.SummaryCallback
import summary.SummaryData
import pindialog.PinDialogLauncher
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class ActivationInstantDebitActivity : BaseToolbarActivity(), ActivationCallback, SummaryCallback {

    // Resolved on first access from the activity's view model store
    private val viewModelHolder: Lazy<CreateDebitCardViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = this.viewModelStore
        val extras = this.defaultViewModelCreationExtras
        resolveViewModel(CreateDebitCardViewModel::class, viewModelStore, null, extras, null, getKoinScope(), null)
    }
    /**
     * Public accessor to the lazily resolved view model; the first access triggers the Koin
     * lookup.
     */
    val viewModel: CreateDebitCardViewModel get() = viewModelHolder.value

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * ActivationCallback entry point. The submitted spec becomes a SubmitSpec action, and its
     * results come back through the effect observer in setupListeners.
     */
    override fun onSubmitSpec(spec: CreateDebitCardSpec) {
        viewModel.dispatch(CreateDebitCardViewModel.Action.SubmitSpec(spec))
    }

    override fun setupViews() {
        // The toolbar back arrow follows the same path as system back.
        this.setToolbarBackAction { onBackPressed() }

        val intent = this.intent
        // A missing extra yields a default CreateDebitCardSpec, so the fragment always receives a
        // spec under the same ".spec" key.
        val spec = IntentExtras.extra(intent, ".spec", CreateDebitCardSpec::class.java) ?: CreateDebitCardSpec()
        val fragment = InstantDebitActivationFragment()
        fragment.arguments = BundleBuilder.bundleOf(".spec" to spec)
        this.addFragmentWithRandomTag(
            fragment = fragment
        )
    }

    /**
     * Both arguments are ignored; any acceptance is reported as TncAccepted.
     */
    override fun onAccepted(value: String, journeyType: JourneyType) {
        viewModel.dispatch(CreateDebitCardViewModel.Action.TncAccepted)
    }

    override fun setupListeners() {
        // The observer is tied to this activity's lifecycle. Effects arrive wrapped, and a null
        // wrapper or null data falls through to the else branch and does nothing.
        viewModel.effects.observe(this) {
            when (val effect = it?.data) {
                is CreateDebitCardViewModel.Effect.ShowError -> {
                    this.showError(effect.message)
                }

                is CreateDebitCardViewModel.Effect.ShowDialog -> {
                    // The dialog gets a single OK button whose action is DefaultDialogAction.Ok.
                    val message = getString(R.string.ok)
                    this.showDialog(effect.message, message, DefaultDialogAction.Ok)
                }

                is CreateDebitCardViewModel.Effect.ShowSummary -> {
                    val summary = effect.summary
                    // Each summary line's title and value are copied into a Description for the
                    // summary fragment.
                    val items = summary.summaries.map { description ->
                        Description(title = description.title, value = description.value)
                    }
                    val spec = effect.spec
                    // The account name, product name and account number shown come from the spec
                    // carried by the effect, not from the summary.
                    val data = SummaryData(
                        false,
                        true,
                        spec.account.accountName,
                        spec.account.productName,
                        spec.account.accountNo,
                        descriptions = items
                    )

                    // Marks the confirmation as INSTANT_DEBIT_ACTIVATION and converts the spec's
                    // account with ResponseAccount.fromModel.
                    this.addFragmentWithRandomTag(
                        fragment = ConfirmSummaryFragment.newInstance(
                            productType = ProductType.INSTANT_DEBIT_ACTIVATION,
                            summary = data,
                            account = ResponseAccount.fromModel(spec.account),
                        )
                    )
                }

                is CreateDebitCardViewModel.Effect.ShowTnc -> {
                    // The callback is stored on DialogHelper before the terms screen is added, so
                    // it is already in place when that screen can report acceptance.
                    DialogHelper.onTncAcceptedCallback = ActivationTncCallback(this)
                    val title = getString(R.string.tnc)
                    this.addFragmentWithRandomTag(
                        fragment = TncScreen.newInstance(
                            title = title,
                            url = effect.url,
                            fileName = null
                        )
                    )
                }

                is CreateDebitCardViewModel.Effect.RequestPin -> {
                    // PinCallback, wrapping this activity, receives the PIN dialog's result.
                    PinDialogLauncher.launch(this, PinCallback(this), null)
                }

                else -> Unit
            }
        }
    }

}
