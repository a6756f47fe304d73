package dk

import android.os.SystemClock
import android.view.View

/**
 * Passes a tap on to [listener] unless the previous one it passed came less than
 * [intervalMillis] ago, so a double tap on a button starts its action once.
 */
class ThrottledClickListener(
    private val intervalMillis: Long,
    private val listener: View.OnClickListener?
) : View.OnClickListener {

    private var lastClickAt: Long? = null

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        if (last != null && now - last < intervalMillis) return
        lastClickAt = now
        listener?.onClick(view)
    }
}
