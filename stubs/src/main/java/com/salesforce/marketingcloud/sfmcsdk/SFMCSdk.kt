/*
 * Stand-in for the Marketing Cloud SDK's sfmcsdk entry point (not served). Events and profile
 * attributes are not sent anywhere: tracked events are only logged, attributes kept locally.
 */
package com.salesforce.marketingcloud.sfmcsdk

import android.util.Log
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

class SFMCSdk private constructor() {
    val identity = Identity()

    class Identity {
        val profileAttributes = mutableMapOf<String, String>()

        fun setProfileAttribute(key: String, value: String) {
            profileAttributes[key] = value
        }
    }

    companion object {
        private val instance = SFMCSdk()

        fun track(vararg events: Event?) {
            events.filterNotNull().forEach { Log.d("SFMCSdk", "event ${it.name} ${it.attributes}") }
        }

        fun requestSdk(ready: (SFMCSdk) -> Unit) {
            ready(instance)
        }
    }
}
