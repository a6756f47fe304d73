package tv

import android.app.Activity

/** After a rating: back out of the rating screens. */
class RatingSuccessBackAction(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
