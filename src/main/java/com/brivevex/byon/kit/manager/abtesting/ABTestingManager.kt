package com.brivevex.byon.kit.manager.abtesting

import com.brivevex.byon.kit.manager.abtesting.model.AbTestExperiment

/**
 * The A/B experiments a provider ("FIREBASE") has assigned to this install, by parameter key.
 * Assignments come from the provider's remote configuration; none is reachable here, so every
 * screen shows its default variant.
 */
class ABTestingManager(private val experiments: Map<String, Map<String, AbTestExperiment>> = emptyMap()) {

    /** The variant assigned to [key], or the screen's default (an empty variant) when none is. */
    fun getParameterObject(key: String, provider: String): AbTestExperiment =
        experiments[provider]?.get(key) ?: AbTestExperiment()
}
