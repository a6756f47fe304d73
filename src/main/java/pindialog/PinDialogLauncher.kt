package pindialog

import androidx.fragment.app.FragmentActivity

/**
 * The transaction PIN screen's one opener at a time: set before the PIN screen starts, and read
 * by it when the PIN is done.
 */
object PinDialogLauncher {

    var controller: PinDialogController? = null

    /** The opener of the internet-banking token's PIN step, which also needs the PIN itself. */
    var internetBankingLauncher: InternetBankingLauncher? = null

    interface InternetBankingLauncher {
        fun onCancelled(activity: FragmentActivity, otp: String, pin: String)
    }
}
