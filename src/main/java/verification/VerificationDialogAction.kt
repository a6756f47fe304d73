package verification

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import pindialog.AuthCallback

/**
 * The SMS-code screen in PIN mode: the PIN screen opens in its place, and its outcome closes the
 * SMS-code screen with RESULT_OK (PIN accepted) or RESULT_CANCELED.
 */
class VerificationDialogAction : AuthCallback {

    override fun onAuthenticationSuccess(activity: Activity, otp: String) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
