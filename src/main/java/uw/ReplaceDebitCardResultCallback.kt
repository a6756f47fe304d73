package uw

import android.app.Activity
import androidx.activity.result.ActivityResult

/** The outcome of a card's replacement: once it went through, the reason screen closes with it. */
class ReplaceDebitCardResultCallback(private val activity: Activity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
