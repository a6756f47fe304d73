package pindialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.kit.manager.analytic.AnalyticManager

/**
 * The link between the transaction PIN screen and the screen that opened it ([activity]): the
 * PIN screen reports through it, and [callback] hears the outcome.
 */
class PinDialogController(
    private val activity: Activity,
    private val analyticManager: AnalyticManager,
    private val callback: AuthCallback
) {

    /** The PIN screen is done with [otp]: it closes (see [otp.AuthCallback]) and the opener goes on. */
    fun onCancelled(pinActivity: FragmentActivity, otp: String) {
        analyticManager.trackEvent(analyticManager.eventKey.visitPinTransaction.toEvent())
        // A screen that takes the PIN screen over gets it still open, and closes it itself.
        if (callback is otp.AuthCallback) return callback.onOtpSubmitted(pinActivity, otp)
        pinActivity.finish()
        callback.onAuthenticationSuccess(activity, otp)
    }

    /** The PIN was refused or couldn't be set; the PIN screen closes and the opener is told why. */
    fun onFailed(pinActivity: FragmentActivity, errorCode: String, errorDesc: String) {
        pinActivity.finish()
        callback.onAuthenticationFail(pinActivity, errorCode, errorDesc)
    }

    /** "Forgot PIN": the PIN screen closes and the opener is told, with the code FORGOT_PIN. */
    fun showForgot(pinActivity: FragmentActivity) {
        onFailed(pinActivity, FORGOT_PIN, "")
    }

    companion object {
        const val FORGOT_PIN = "FORGOT_PIN"
    }
}
