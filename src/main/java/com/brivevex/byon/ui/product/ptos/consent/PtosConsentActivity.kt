/*
 * Starts a consent request through PtosConsentViewModel and shows the result. setupViews runs the
 * view model's execute with a ConsentSubmitAction, and setupListeners observes consentState. A
 * success state shows PtosConsentFragment with the customer consent and a ConsentCallback bound to
 * this activity. A message state shows a message, and an error state shows a dialog.
 */
package com.brivevex.byon.ui.product.ptos.consent

import androidx.core.os.bundleOf
import callbacks.ConsentCallback
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.ui.product.ptos.consent.PtosConsentViewModel.ConsentState
import com.brivevex.onemobileapp.R
import dialog.DefaultDialogAction
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class PtosConsentActivity : BaseToolbarActivity() {

    /**
     * Resolved on first access from Koin, using this activity's ViewModelStore and default
     * creation extras; LazyThreadSafetyMode.NONE skips locking, so the first access must happen on
     * the main thread.
     */
    private val viewModel: PtosConsentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        resolveViewModel(PtosConsentViewModel::class, store, null, creationExtras, null, getKoinScope(), null)
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }

        // The event is fixed to Init, so each setupViews call runs execute once with a fresh
        // ConsentSubmitAction.
        val event: PtosConsentViewModel.Event = PtosConsentViewModel.Event.Init
        when (event) {
            PtosConsentViewModel.Event.Init -> viewModel.execute(true, ConsentSubmitAction(viewModel, null))
        }
    }

    override fun setupListeners() {
        // A null resource, or one without data, is ignored, and states not matched below fall to
        // the empty else branch.
        viewModel.consentState.observe(this) { consentResource ->
            consentResource?.data?.also { consentState ->
                when (consentState) {
                    is ConsentState.ConsentSuccess -> {
                        // The callback goes into the companion field before the fragment is added,
                        // so it is in place when the fragment reads it; a later success overwrites
                        // it.
                        val callback = ConsentCallback(this@PtosConsentActivity)
                        val fragment = PtosConsentFragment()
                        // The fragment reads its callback from a shared companion field
                        PtosConsentFragment.callback = callback
                        fragment.arguments = bundleOf(".customerConsentKey" to consentState.customerConsent)
                        addFragmentWithRandomTag(fragment)
                    }
                    is ConsentState.ConsentMessage -> {
                        showMessage(consentState.message)
                    }
                    is ConsentState.ConsentError -> {
                        val message = consentState.message
                        showErrorDialog(message, getString(R.string.ok), DefaultDialogAction)
                    }
                    else -> {}
                }
            }
        }
    }
}
