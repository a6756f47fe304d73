package actions

import android.app.Activity
import android.view.View

/**
 * A task screen's button: [action] says what it does. [CLOSE] (the primary button of a task that
 * only shows what the customer does next) closes the screen.
 */
class OnClickActionListener(private val action: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == CLOSE) activity.finish()
    }

    companion object {
        const val CLOSE = 2
    }
}
