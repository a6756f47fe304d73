package pindialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/** Told how the transaction PIN screen ended for the screen that opened it. */
interface AuthCallback {

    /** The PIN was accepted; [otp] is the one-time code the server gave for it. */
    fun onAuthenticationSuccess(activity: Activity, otp: String)

    fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String)
}
