package dialog

import com.brivevex.byon.common_ui.base.BaseActivity
import journey.JourneyType
import pindialog.AuthCallback
import pindialog.PinDialogLauncher

/** The transaction PIN dialog for [activity]'s next step (PinDialogLauncher.launch), under the name the apply forms call it by. */
fun launchDialog(activity: BaseActivity, callback: AuthCallback, journey: JourneyType?) =
    PinDialogLauncher.launch(activity, callback, journey)
