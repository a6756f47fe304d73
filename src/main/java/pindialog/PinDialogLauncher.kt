package pindialog

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.brivevex.softwaretoken.ui.PinTransactionModes
import journey.JourneyType

/**
 * The transaction PIN screen's one opener at a time: set before the PIN screen starts, and read
 * by it when the PIN is done.
 */
object PinDialogLauncher {

    var controller: PinDialogController? = null

    /** Opens the PIN screen to authorise [activity]'s next step; [callback] hears the outcome. */
    fun launch(activity: BaseActivity, callback: AuthCallback, journey: JourneyType? = null) {
        var created: PinDialogController? = null
        // A screen that takes the PIN screen over (otp.AuthCallback) keeps it open: it goes unwrapped.
        created = PinDialogController(activity, activity.analyticManager, if (callback is otp.AuthCallback) callback else object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                callback.onAuthenticationSuccess(activity, otp)
                if (controller === created) controller = null
            }

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                callback.onAuthenticationFail(activity, errorCode, errorDesc)
                if (controller === created) controller = null
            }
        })
        controller = created
        activity.startActivity(
            Intent(activity, PinTransactionActivity::class.java)
                .putExtra(".mode", PinTransactionModes.PinModeType.Verification)
                .putExtra(".journey", journey)
        )
    }

    /** Opens the PIN screen for [activity]'s next step; [onAuthenticated] runs once the PIN is accepted. */
    fun launch(activity: BaseActivity, onAuthenticated: () -> Unit, journey: JourneyType?) {
        val opener = activity
        launch(activity, object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) = onAuthenticated()

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                if (errorDesc.isNotEmpty()) opener.showError(errorDesc)
            }
        }, journey)
    }

    /** [launch] under the name the screens also call it by. */
    fun show(activity: BaseActivity, callback: AuthCallback, journey: JourneyType? = null) = launch(activity, callback, journey)

    /** The opener of the internet-banking token's PIN step, which also needs the PIN itself. */
    var internetBankingLauncher: InternetBankingLauncher? = null

    interface InternetBankingLauncher {
        fun onCancelled(activity: FragmentActivity, otp: String, pin: String)
    }
}
