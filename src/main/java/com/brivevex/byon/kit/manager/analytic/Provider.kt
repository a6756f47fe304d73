/*
 * Contract for one analytics backend; AnalyticManager forwards each of these four calls to every
 * registered implementation.
 */
package com.brivevex.byon.kit.manager.analytic

import com.brivevex.byon.kit.manager.analytic.model.Config
import com.brivevex.byon.kit.manager.analytic.model.Event

interface Provider {
    fun initialization(config: Config)
    fun setUserId(userId: String)
    fun trackEvent(event: Event)
    fun trackScreen(event: Event)
}
