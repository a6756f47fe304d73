package listeners

import android.app.Activity
import com.brivevex.byon.common_ui.models.ErrorType

/** The action of a purchase summary's error page ([type]): the summary closes, back to the purchase. */
class ErrorActionListener(private val type: ErrorType, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
