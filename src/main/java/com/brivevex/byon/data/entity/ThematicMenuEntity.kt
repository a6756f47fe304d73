/*
 * Converts a thematic menu between its domain model and a nullable entity form, with the nested
 * thematic converted by ThematicEntity in each direction.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Thematic
import com.brivevex.byon.domain.model.ThematicMenu

import mapper.EntityMapper

data class ThematicMenuEntity(
    val title: String? = null,

    val imageUrl: String? = null,

    val thematic: ThematicEntity? = null
) : EntityMapper<ThematicMenu> {
    companion object {
        fun fromModel(model: ThematicMenu): ThematicMenuEntity = ThematicMenuEntity(
            title = model.title,
            imageUrl = model.imageUrl,
            thematic = ThematicEntity.fromModel(model.thematic)
        )
    }
    
    /**
     * A null title or imageUrl becomes an empty string, and a null thematic becomes a
     * default-constructed Thematic instead of staying null.
     */
    override fun toModel(): ThematicMenu = ThematicMenu(
        title = title.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        thematic = thematic?.toModel() ?: Thematic()
    )
}
