/*
 * Runs the card-activation screen. On setup it sends a load action to a view model resolved
 * through Koin, then renders each state that view model emits. The activity shows the spec, opens
 * a detail fragment with the spec, shows an error dialog or a failed result, or logs analytics and
 * shows a success dialog. The view calls onCardActivationSpec, which sends the activation action
 * back to the same view model.
 */
package com.brivevex.byon.ui.dashboard.home.tasklist

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.domain.model.CardActivationSpec
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.dashboard.home.tasklist.CardActivationViewModel.CardActivationAction
import com.brivevex.byon.ui.dashboard.home.tasklist.CardActivationViewModel.CardActivationState
import com.brivevex.onemobileapp.R
import `is`.CardActivationDetailFragment
import `is`.CardActivationView
import `is`.OnDismissListener
import `is`.ShowLoadingDialogAction
import dialog.DialogHelper
import rg.LiveDataObserverAdapter
import u3.BundleBuilder
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class NtbCardActivationActivity : BaseToolbarActivity(), CardActivationView {

    // Resolved from this activity's view model store on first access
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        // No qualifier, key or parameters are passed, so the view model is scoped to this
        // activity's store.
        resolveViewModel(CardActivationViewModel::class, store, null, extras, null, getKoinScope(), null)
    }

    override fun getProviderKey(): ProviderKey = byonAnalytic().eventKey.visitTaskListCardActivation

    override fun setupViews() {
        setToolbarBackAction { finish() }
        viewModel.dispatch(CardActivationAction.LoadAction)
    }

    override fun setupListeners() {
        viewModel.state.observe(this, LiveDataObserverAdapter {
            // Null values and null content are ignored, and states other than the five checked
            // below do nothing.
            it?.content?.let { s ->
                if (s is CardActivationState.ShowSpecState)
                    showSpec(s.spec)
                else if (s is CardActivationState.ShowSuccessState)
                    addFragment(CardActivationDetailFragment().apply {
                        // The fragment must read the spec back under this same ".spec" key.
                        arguments = BundleBuilder.of(".spec" to s.spec)
                    })
                else if (s is CardActivationState.ShowErrorMessageState)
                    DialogHelper.showDialog(this, s.message, ShowLoadingDialogAction(this))
                else if (s is CardActivationState.ShowFailedState)
                    showFailedResult(FailedResult.fromModel(s.failedResult))
                else if (s is CardActivationState.ShowSuccessDataState) {
                    (s.successData ?: SuccessData()).let {
                        // The event is tracked before the dialog is shown.
                        byonAnalytic().trackEvent(byonAnalytic().eventKey.visitCardActivationSuccess.toEvent())
                        showSuccessDialog(it.title, it.message, getString(R.string.ok), OnDismissListener(this))
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        // Back finishes directly without calling super, the same as the toolbar back action.
        finish()
    }

    override fun onCardActivationSpec(spec: CardActivationSpec) {
        viewModel.dispatch(CardActivationAction.ActivateCardAction(spec))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
