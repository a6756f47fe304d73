package `is`

import android.app.Activity

/** Closes the activation screen once its success dialog is dismissed. */
class OnDismissListener(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}

/** An error dialog's button on the activation screen: it only closes the dialog, the form stays. */
class ShowLoadingDialogAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = Unit
}
