package vq

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.disbursement.CreditCardDisbursementViewModel
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.disbursement.CreditCardDisbursementViewModel.State
import journey.JourneyType
import success.SuccessType
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import tnc.TncCallback

/**
 * The disbursement's terms were agreed (on the terms screen, [activity] behind it): the terms
 * screen closes and the transaction PIN authorises the disbursement, which is then sent; the
 * bank's receipt shows as the success screen.
 */
class CreditCardDisbursementTncCallback(private val activity: BaseActivity) : TncCallback {

    override fun onAgreeTnc(activity: FragmentActivity, tncId: String, tncCode: String) {
        if (activity !== this.activity) activity.finish()
        val viewModel = this.activity.getViewModel<CreditCardDisbursementViewModel>()
        viewModel.agreeTnc(tncCode, tncId)
        val screen = this.activity
        viewModel.state.observe(screen) { resource ->
            when (val state = resource.getContentIfNotHandled()) {
                is State.Loading -> screen.showLoading(state.isLoading)
                is State.Disbursed -> state.receipt.listTransaction.firstOrNull().let { result ->
                    screen.showSuccessScreen(
                        SuccessType.DYNAMIC_SUCCESS,
                        successMessage = result?.transactionStatusSubtitle.orEmpty(),
                        successTitle = result?.transactionTitle.orEmpty(),
                    )
                }
                is State.Error -> screen.showErrorDialog(state.message)
                else -> {}
            }
        }
        PinDialogLauncher.launch(this.activity, object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) = viewModel.submit(otp)

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                if (errorDesc.isNotEmpty()) this@CreditCardDisbursementTncCallback.activity.showError(errorDesc)
            }
        }, JourneyType.LOAN_ON_PHONE)
    }
}
