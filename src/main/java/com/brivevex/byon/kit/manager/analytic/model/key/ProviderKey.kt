/*
 * Holds per-provider event names and key-renaming maps; the Firebase, AppsFlyer and Dynatrace
 * providers skip an event whose own field is null.
 */
package com.brivevex.byon.kit.manager.analytic.model.key

import com.brivevex.byon.kit.manager.analytic.model.Event
import java.util.HashMap

data class ProviderKey(
    val firebase: Attributes? = null,
    val appsflyer: Attributes? = null,
    val marketingCloud: Attributes? = null,
    val dynatrace: Attributes? = null,
) {

    /**
     * The default arguments build new empty maps on each call, so events never share a default
     * map.
     */
    fun toEvent(
        params: HashMap<String, String> = hashMapOf(),
        attributes: HashMap<String, String> = hashMapOf()
    ): Event {
        return Event(this, params, attributes)
    }

    data class Attributes(
        val name: String,
        val parameterMap: LinkedHashMap<String, String>? = null,
        val attributeMap: LinkedHashMap<String, String>? = null,
    )
}
