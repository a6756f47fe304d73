package navigation

import android.app.Activity

/** An error's close button that closes the screen behind it too. */
class ErrorDismissAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}
