/*
 * Fans analytics calls out to a replaceable list of Provider implementations while itself being a
 * Provider, so callers can treat it as a single provider. Construction reads an asset through
 * NEJni.a and parses it with Gson into eventKey. Call setProviders before initialization or
 * tracking, since calls made while the list is empty reach nobody.
 */
package com.brivevex.byon.kit.manager.analytic

import android.content.Context

import com.app.jni.NEJni
import com.google.gson.Gson
import com.brivevex.byon.kit.manager.analytic.model.Config
import com.brivevex.byon.kit.manager.analytic.model.Event
import com.brivevex.byon.kit.manager.analytic.model.key.EventKey
import com.brivevex.byon.kit.manager.analytic.model.key.ParamKey

class AnalyticManager(private val context: Context) : Provider {
    private var analyticProviders: List<Provider> = listOf()

    val paramKey: ParamKey = ParamKey()
    /**
     * Parsed eagerly in the constructor, so malformed JSON makes construction throw.
     */
    val eventKey: EventKey = Gson().fromJson(NEJni.a(context.assets, JSON_FILENAME).bufferedReader(Charsets.UTF_8).use {
        it.readText()
    }, EventKey::class.java)

    override fun initialization(config: Config) {
        analyticProviders.forEach { it.initialization(config) }
    }

    fun setProviders(providers: List<Provider>) {
        // Replaces the whole list; new providers do not receive any earlier initialization call.
        analyticProviders = providers
    }

    override fun setUserId(userId: String) {
        analyticProviders.forEach { it.setUserId(userId) }
    }

    override fun trackEvent(event: Event) {
        analyticProviders.forEach { it.trackEvent(event) }
    }

    fun trackMethodExecution(methodName: String) {
        // For example, "login" becomes the param map {"title": "login"}, which is sent to toEvent
        // and then forwarded to every provider.
        trackEvent(eventKey.methodExecution.toEvent(hashMapOf(paramKey.title to methodName)))
    }

    override fun trackScreen(event: Event) {
        analyticProviders.forEach { it.trackScreen(event) }
    }

    companion object {
        private const val JSON_FILENAME = "json/Analytics.json"
    }
}
