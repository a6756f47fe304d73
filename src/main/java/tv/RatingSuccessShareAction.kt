package tv

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** After a rating: rate the app on the Play Store too (its store page), then leave the rating screens. */
class RatingSuccessShareAction(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            // no store on the device
        }
        activity.finish()
    }
}
