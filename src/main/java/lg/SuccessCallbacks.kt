package lg

import android.app.Activity
import com.brivevex.byon.core.model.local.SuccessData

/** What the success screen's buttons do, each given the success it shows. */
class SuccessCallbacks(
    val action: (SuccessData) -> Unit,
    val actionLater: (SuccessData) -> Unit,
    val onDismiss: () -> Unit
)

/** Closing the success screen closes the screen that opened it. */
class SuccessDismissListener(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}
