package otp

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * The transaction PIN's outcome for a screen that takes the PIN screen over: the accepted PIN's
 * one-time code comes with the PIN screen itself, still open, which the screen closes once its own
 * step is done. Opened like the other form, through [PinDialogLauncher].
 */
interface AuthCallback : pindialog.AuthCallback {

    /** The PIN was accepted: [otpCode] is the one-time code it gave, [activity] the PIN screen. */
    fun onOtpSubmitted(activity: Activity, otpCode: String)

    /** The PIN step failed (or the customer forgot the PIN); the PIN screen is closed already. */
    fun onOtpError(activity: FragmentActivity, errorCode: String, errorMessage: String)

    override fun onAuthenticationSuccess(activity: Activity, otp: String) = onOtpSubmitted(activity, otp)

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) =
        onOtpError(activity, errorCode, errorDesc)
}
