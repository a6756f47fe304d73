package pinactions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.change_pin.CreditCardChangePINActivity
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.change_pin.CreditCardInstallmentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback
import pindialog.PinDialogController

/** The card header's back button on the credit card's PIN screen: the screen's own back press. */
class CardHeaderClickHandler(private val activity: CreditCardChangePINActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}

/** Closing the error of a PIN change leaves the customer on the screen to try again. */
class ErrorDialog(private val activity: CreditCardChangePINActivity) : () -> Unit {
    override fun invoke() {
        activity.currentFocusView().clearFocus()
    }
}

/** Closing the message that the PIN is set ends the PIN screen, telling its opener it's done. */
class MessageDismissHandler(private val activity: CreditCardChangePINActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

/**
 * The transaction PIN step of a credit card's PIN change, opened with its [title], [subtitle] and
 * button labels: accepted, the new PIN is set at the bank.
 */
class PinSetupDialog(
    private val activity: CreditCardChangePINActivity,
    val title: String,
    val subtitle: String,
    val confirmLabel: String,
    val cancelLabel: String
) : AuthCallback {

    override fun onAuthenticationSuccess(activity: Activity, otp: String) {
        this.activity.getViewModel<CreditCardInstallmentViewModel>().submitPin(otp)
    }

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        if (errorCode != PinDialogController.FORGOT_PIN && errorDesc.isNotEmpty()) {
            (this.activity as BaseActivity).showErrorDialog(errorDesc)
        }
    }
}
