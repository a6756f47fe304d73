package lifegoal

import android.app.Activity

/** The life-goals screen's way out after its error: the screen closes. */
class LifeGoalsNavigator(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
