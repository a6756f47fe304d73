/*
 * Converts a landing page between its nullable entity form and the domain LandingPage, handing the
 * nested proposition to MenuEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.LandingPage
import com.brivevex.byon.domain.model.Menu
import mapper.EntityMapper

data class LandingPageEntity(
        val trackerUrl: String? = null,
        val proposition: MenuEntity? = null
) : EntityMapper<LandingPage> {
    /**
     * A null trackerUrl becomes an empty string and a null proposition becomes a default Menu().
     */
    override fun toModel(): LandingPage =
            LandingPage(trackerUrl ?: "", proposition?.toModel() ?: Menu())

    companion object {
        fun fromModel(model: LandingPage): LandingPageEntity =
                LandingPageEntity(model.trackerUrl, MenuEntity.fromModel(model.proposition))
    }
}
