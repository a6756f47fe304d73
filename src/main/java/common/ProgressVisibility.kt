package common

import android.view.View

/** Shows the progress view while [visible], else takes it out of the layout. */
fun View.setProgressVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
