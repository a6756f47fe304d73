package dz

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.ui.withdrawal.WithdrawalActivity
import gz.PinVerifiedCallback
import pindialog.AuthCallback

/** The transaction PIN's answer for a withdrawal: its code goes on to [onPinVerified]. */
class PinDialogAction(
    private val activity: WithdrawalActivity,
    private val onPinVerified: PinVerifiedCallback
) : AuthCallback {
    override fun onAuthenticationSuccess(activity: Activity, otp: String) = onPinVerified.onPinVerified(otp)

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        this.activity.showErrorMessage(errorDesc)
    }
}

/** Trying again after a failed load: the withdrawal starts over from the account. */
class RetryAction(private val activity: WithdrawalActivity) : () -> Unit {
    override fun invoke() = activity.showAccountSelection()
}
