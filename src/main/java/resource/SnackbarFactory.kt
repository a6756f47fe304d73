package resource

import android.view.View
import androidx.core.content.ContextCompat
import com.androidadvance.topsnackbar.TSnackbar
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.onemobileapp.R

/**
 * The message bar at the top of a screen: green for a success, red for an error.
 */
object SnackbarFactory {

    fun create(view: View, message: CharSequence, messageType: BaseToolbarActivity.MessageType): TSnackbar =
        TSnackbar.make(view, message, TSnackbar.LENGTH_LONG).apply {
            val color = when (messageType) {
                BaseToolbarActivity.MessageType.SUCCESS -> R.color.success_green
                BaseToolbarActivity.MessageType.ERROR -> R.color.red_primary
            }
            getView().setBackgroundColor(ContextCompat.getColor(view.context, color))
        }

    /** [create]'s bar, shown. */
    fun show(view: View, message: CharSequence, messageType: BaseToolbarActivity.MessageType) =
        create(view, message, messageType).show()
}
