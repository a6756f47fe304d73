/* Stand-in for the Marketing Cloud SDK's event factory (not served). */
package com.salesforce.marketingcloud.sfmcsdk.components.events

class EventManager private constructor() {
    companion object {
        fun customEvent(name: String, attributes: Map<String, Any?>): Event? =
            if (name.isBlank()) null else Event(name, attributes)
    }
}
