/*
 * Settings passed to each provider's initialization; currently a single debug flag.
 */
package com.brivevex.byon.kit.manager.analytic.model

data class Config(val isDebug: Boolean)
