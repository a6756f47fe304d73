package navigation

import android.app.Activity

/** Opens the in-app web view with its [extras]; [onClose] gets [activity] back once the web view closes. */
fun openWebViewActivity(activity: Activity, extras: Array<Pair<String, Any?>>, onClose: (Activity) -> Unit) =
    ActivityNavigator.navigate(activity, extras, onFinished = { onClose(activity) })
