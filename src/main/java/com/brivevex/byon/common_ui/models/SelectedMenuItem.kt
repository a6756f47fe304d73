/*
 * Carries a chosen menu with its base and item positions, an optional title, and optional journey
 * information.
 */
package com.brivevex.byon.common_ui.models

import com.brivevex.byon.domain.model.Menu

import journey.JourneyDetails
import journey.JourneyType

data class SelectedMenuItem(
    val menu: Menu,
    val basePosition: Int,
    val position: Int,
    val menuTitle: String?,
    val journeyType: JourneyType? = null,
    val specifyJourney: JourneyDetails? = null
)
