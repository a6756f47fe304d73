/*
 * Sends events and screen views to Firebase Analytics, renaming parameters through the firebase
 * key's parameterMap with MAX_KEY_LEN passed as maxLen; events without a firebase key are skipped.
 * setUserId stores the id in three places, including the default event parameters, so later events
 * carry it.
 */
package com.brivevex.byon.kit.manager.analytic.provider

import bundle.BundleBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivevex.byon.kit.manager.analytic.Provider
import com.brivevex.byon.kit.manager.analytic.model.Config
import com.brivevex.byon.kit.manager.analytic.model.Event
import ext.get

internal class FirebaseProvider : Provider {

    override fun initialization(config: Config) {

    }

    override fun setUserId(userId: String) {
        // A blank id becomes null, so passing "" or spaces clears the id, the user property and
        // the default parameter instead of storing blanks.
        val id = if (userId.isBlank()) null else userId
        Firebase.analytics.setUserProperty(ID, id)
        Firebase.analytics.setUserId(id)
        Firebase.analytics.setDefaultEventParameters(BundleBuilder.bundleOf(ID to id))
    }

    override fun trackEvent(event: Event) {
        if (event.name.firebase == null) return

        val bundle = BundleBuilder.emptyBundle()

        for ((key, value) in event.params) {
            val paramKey = event.name.firebase?.parameterMap?.get(
                key,
                maxLen = MAX_KEY_LEN
            )
            if (paramKey.isNullOrEmpty()) continue

            // Unlike trackScreen, event values go in at full length.
            bundle.putString(paramKey, value)
        }

        Firebase.analytics.logEvent(
            event.name.firebase!!.name,
            bundle
        )
    }

    override fun trackScreen(event: Event) {
        if (event.name.firebase == null) return

        val screenName = event.name.firebase!!.name
        // Screen views are logged as SCREEN_VIEW with the key's name as SCREEN_NAME; a mapped
        // parameter whose key equals that param name overwrites it.
        val bundle = BundleBuilder.bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screenName
        )

        for ((key, value) in event.params) {
            val paramKey = event.name.firebase?.parameterMap?.get(
                key,
                maxLen = MAX_KEY_LEN
            )
            // Values are cut to their first 100 characters, so a 150-character value is sent as
            // its first 100.
            val paramValue = value.take(MAX_VALUE_LEN)

            if (paramKey.isNullOrEmpty()) continue
            bundle.putString(paramKey, paramValue)
        }

        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundle
        )
    }

    private companion object {
        const val ID = "id"

        const val MAX_KEY_LEN = 40

        const val MAX_VALUE_LEN = 100
    }

}
