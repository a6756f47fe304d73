/*
 * Sends analytics events to the Salesforce Marketing Cloud SDK, and trackEvent and trackScreen
 * share one path. Events whose name has no marketingCloud mapping are dropped. For the rest,
 * mapped attributes are written as profile attributes, then a ViewedScreen custom event is
 * tracked.
 */
package com.brivevex.byon.kit.manager.analytic.provider

import com.brivevex.byon.kit.manager.analytic.Provider
import com.brivevex.byon.kit.manager.analytic.model.Config
import com.brivevex.byon.kit.manager.analytic.model.Event
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventManager

class MarketingCloudProvider : Provider {

    override fun initialization(config: Config) {

    }

    override fun setUserId(userId: String) {
        // Not handled in marketing cloud
    }

    override fun trackEvent(event: Event) {
        trackScreen(event)
    }

    override fun trackScreen(event: Event) {
        @Suppress("DEPRECATION")
        event.name.marketingCloud ?: return

        // Set attribute
        for (params in event.attributes) {
            // Attributes whose key is absent from attributeMap, or maps to an empty name, are not
            // sent.
            val key = event.name.marketingCloud?.attributeMap?.getOrDefault(params.key, null)
            if (!key.isNullOrEmpty()) {
                setAttribute(key, params.value)
            }
        }

        // Set event
        val screenName: String = event.name.marketingCloud!!.name
        // Kotlin map plus lets the right side win, so an event param named ScreenName replaces the
        // mapped screen name.
        val params = mapOf(
            Pair(SCREEN_NAME, screenName)
        ) + event.params
        val sfmcEvent = EventManager.customEvent(VIEWED_SCREEN, params)
        SFMCSdk.track(sfmcEvent)
    }

    private fun setAttribute(key: String, value: String) {
        // The profile write runs inside the callback that receives the SDK instance.
        SFMCSdk.requestSdk { sdk -> sdk.identity.setProfileAttribute(key, value) }
    }

    private companion object {
        const val SCREEN_NAME = "ScreenName"
        const val VIEWED_SCREEN = "ViewedScreen"
    }

}
