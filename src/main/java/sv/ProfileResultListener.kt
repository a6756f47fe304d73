package sv

import android.app.Activity
import androidx.activity.result.ActivityResult

/**
 * The profile screen's end, heard by the settings host that opened it for its profile entry: the
 * host has no screen of its own there, so it closes too.
 */
class ProfileResultListener(private val activity: Activity) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        activity.finish()
    }
}
