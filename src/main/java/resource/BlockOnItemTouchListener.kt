package resource

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Added to a list while it must not react: every touch on its items is swallowed. */
class BlockOnItemTouchListener : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
}
