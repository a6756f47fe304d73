/*
 * Shows a waiting screen while the account creation check runs: setupViews sends OnCreate to
 * WaitingVM, and subscribeState opens SuccessActivity or shows an error dialog depending on the
 * state emitted.
 */
package co.renlevex.oneboarding.ui.waiting

import androidx.lifecycle.Observer

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.ui.success.SuccessActivity
import co.renlevex.oneboarding.util.StateWrapper

import org.jetbrains.anko.startActivity

class WaitingActivity : BaseActivity() {

    val viewModel: WaitingVM by lazy {
        getViewModel<WaitingVM>()
    }

    override val layoutRes: Int get() {
        return R.layout.wait_create_activity
    }

    override fun setupViews() {
        viewModel.onEvent(WaitingVM.Event.OnCreate)
    }

    /**
     * Does not call super, so the back key only hides the loading indicator and leaves this screen
     * open.
     */
    override fun onBackPressed() {
        showLoading(false)
    }

    override val urlPage: String get() = javaClass.simpleName

    override fun subscribeState() {
        viewModel.state.observe(
            this,
            Observer<StateWrapper<WaitingVM.State>> {
                // Acts only on what eventIfNotHandled returns, skipping null; ShowLoading falls to
                // the else branch and is ignored.
                it?.eventIfNotHandled?.let { event ->
                    when (event) {
                        is WaitingVM.State.ShowSuccessScreen -> handleSuccess(event.customerAccount)
                        is WaitingVM.State.ShowFailedCode -> handleFailed(event.statusCode, event.message)
                        is WaitingVM.State.ShowError -> handleErrorRequest(event.errorRequest)
                        else -> {}
                    }
                }
            }
        )
    }

    private fun handleFailed(statusCode: String, message: String) {
        // The same lambda goes to both callback arguments, so either path hides the loading
        // indicator.
        val onDismiss = {
            showLoading(false)
        }
        showErrorDialog(
            statusCode,
            message,
            onDismiss,
            onDismiss
        )
    }

    private fun handleSuccess(customerAccount: CustomerAccount) {
        // withData yields an array that the spread operator passes as Anko's vararg extras for the
        // intent.
        startActivity<SuccessActivity>(*SuccessActivity.withData(customerAccount))

    }
}
