package listeners

import android.app.Activity

/** "Retry the transaction" after the summary's time ran out: the summary closes, back to the purchase. */
class TimeoutRetryListener(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
