/*
 * Sends events to AppsFlyer: trackEvent renames each parameter through the appsflyer key's
 * parameterMap and logs the event under that key's name, while initialization, setUserId and
 * trackScreen do nothing.
 */
package com.brivevex.byon.kit.manager.analytic.provider

import maps.MapFactory
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.brivevex.byon.kit.manager.analytic.Provider
import com.brivevex.byon.kit.manager.analytic.model.Config
import com.brivevex.byon.kit.manager.analytic.model.Event
import ext.get

internal class AppsFlyerProvider(private val context: Context) : Provider {

    override fun initialization(config: Config) {
    }

    override fun setUserId(userId: String) {
    }

    override fun trackEvent(event: Event) {
        // Without an appsflyer key the event is not sent at all, and this check also keeps the
        // later !! from throwing.
        if (event.name.appsflyer == null) return
        val parameters = mutableMapOf<String, String>()

        for ((key, value) in event.params) {
            val paramKey = event.name.appsflyer?.parameterMap?.get(key, null)
            // Parameters with no mapping, or an empty one, are dropped, so an event with no mapped
            // keys is still logged with an empty map.
            if (paramKey.isNullOrEmpty()) continue

            parameters.put(paramKey, value)
        }

        AppsFlyerLib.getInstance().logEvent(
            context,
            event.name.appsflyer!!.name,
            MapFactory.toMap(parameters),
            getRequestListener()
        )
    }

    override fun trackScreen(event: Event) {

    }

    private fun getRequestListener() = object : AppsFlyerRequestListener {
        override fun onSuccess() {

        }

        override fun onError(errorCode: Int, errorDesc: String) {

        }
    }
}
