package listeners

import android.app.Activity

/** A toolbar's back button: the same as the device's back button on [activity]. */
class BackButtonListener(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
    }
}
