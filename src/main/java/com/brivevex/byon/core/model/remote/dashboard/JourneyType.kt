/*
 * Declares optional analytics hooks for a journey. Every method defaults to null, so implementers
 * override only what they track, and querySearch defaults to an empty string.
 */
package com.brivevex.byon.core.model.remote.dashboard

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.kit.manager.analytic.AnalyticManager
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import kotlin.collections.HashMap

interface JourneyType {
    fun getAnalyticParams(analyticManager: AnalyticManager, menu: Menu, querySearch: String = ""): HashMap<String, String>? = null
    fun getMenuAnalyticKey(manager: AnalyticManager): ProviderKey? = null
    fun getPrimaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey? = null
}
