package pt

import android.app.Activity

/** A dialog button's action: runs [callback], then closes [activity]'s screen. */
class ActionCallback(private val callback: () -> Unit, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        callback()
        activity.finish()
    }
}
