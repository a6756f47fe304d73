package pin

import com.brivevex.byon.common_ui.base.BaseActivity
import journey.JourneyType
import pindialog.AuthCallback
import pindialog.PinDialogLauncher

/** The transaction PIN for [activity]'s next step ([PinDialogLauncher]); [callback] hears the outcome. */
fun showPinDialog(activity: BaseActivity, callback: AuthCallback, journey: JourneyType?) =
    PinDialogLauncher.launch(activity, callback, journey)
