package dk

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to [listener] unless the previous one passed less than [intervalMs] ago, so a
 * double tap doesn't start an action twice.
 */
class ThrottledClickListener(private val intervalMs: Long, private val listener: View.OnClickListener?) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < intervalMs) return
        lastClick = now
        listener?.onClick(view)
    }
}
