/*
 * Gates debug output on Config.isDebug and checks Firebase event names against MAX_EVENT_NAME
 * characters; its methods build messages only while isDebug is true.
 */
package com.brivevex.byon.kit.manager.analytic.provider

import com.brivevex.byon.kit.manager.analytic.Provider
import com.brivevex.byon.kit.manager.analytic.model.Config
import com.brivevex.byon.kit.manager.analytic.model.Event
import decimals.DecimalDefaults

class LogProvider : Provider {

    /**
     * Stays false until initialization runs, so calls made before it do nothing.
     */
    private var isDebug = false

    override fun initialization(config: Config) {
        isDebug = config.isDebug
        if (isDebug) {
            config.toString()
        }
    }

    override fun setUserId(userId: String) {
        if (isDebug) {
            "setUserId: $userId"
        }
    }

    override fun trackEvent(event: Event) {
        if (isDebug) {
            "trackEvent: $event"
        }
        if (isDebug) {
            // The firebase name length, null when there is no firebase key, goes through orZero;
            // names of 40 characters or fewer return here, while a 45-character name reaches the
            // warning.
            if (DecimalDefaults.orZero(event.name.firebase?.name?.length) <= MAX_EVENT_NAME) return

            "trackEvent: ${event.name.firebase?.name} $TRACKER_WARNING"
        }
    }

    override fun trackScreen(event: Event) {
        if (isDebug) {
            "trackScreen: $event"
        }
        if (isDebug) {
            if (DecimalDefaults.orZero(event.name.firebase?.name?.length) <= MAX_EVENT_NAME) return

            "trackScreen: ${event.name.firebase?.name} $TRACKER_WARNING"
        }
    }

    companion object {
        private val TAG = LogProvider::class.java.simpleName
        private const val MAX_EVENT_NAME = 40 // Characters
        private const val TRACKER_WARNING = "longer than $MAX_EVENT_NAME chars, won't be tracked."
    }
}
