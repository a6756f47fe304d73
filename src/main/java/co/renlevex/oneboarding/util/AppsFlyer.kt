package co.renlevex.oneboarding.util

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * Sends the onboarding's analytics events to AppsFlyer, with the context given here.
 */
class AppsFlyer(private val context: Context?) {

    /** Logs the event with a one-entry value map: the event name as key and an empty value. */
    fun setAppsFlyerEvent(event: String) {
        setAppsFlyerEvent(event, hashMapOf(event to ""))
    }

    fun setAppsFlyerEvent(event: String, eventValues: Map<String, Any>) {
        AppsFlyerLib.getInstance().logEvent(context, event, eventValues)
    }
}
