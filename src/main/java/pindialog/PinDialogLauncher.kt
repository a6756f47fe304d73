package pindialog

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
        controller = PinDialogController(activity, activity.analyticManager, callback)
        activity.startActivity(
            Intent(activity, PinTransactionActivity::class.java)
                .putExtra(".mode", PinTransactionModes.PinModeType.Verification)
                .putExtra(".journey", journey)
        )
    }

    /** [launch] under the name the screens also call it by. */
    fun show(activity: BaseActivity, callback: AuthCallback) = launch(activity, callback)

    /** The opener of the internet-banking token's PIN step, which also needs the PIN itself. */
    var internetBankingLauncher: InternetBankingLauncher? = null

    interface InternetBankingLauncher {
        fun onCancelled(activity: FragmentActivity, otp: String, pin: String)
    }
}
