package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Keeps [root]'s content clear of the status and navigation bars. */
class WindowInsetsHandler(private val root: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
