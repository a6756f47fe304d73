/*
 * Maps a menu-sections entity to and from the MenuSections domain model, converting each element
 * through MenuSectionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MenuSections
import mapper.EntityMapper

data class MenuSectionsEntity(
    val sections: List<MenuSectionEntity>? = null
) : EntityMapper<MenuSections> {
    override fun toModel(): MenuSections {
        // A null list becomes an empty one, and present elements keep their order.
        return MenuSections(sections = sections?.map { it.toModel() } ?: emptyList())
    }

    companion object {
        fun fromModel(model: MenuSections): MenuSectionsEntity {
            return MenuSectionsEntity(sections = model.sections.map {
                MenuSectionEntity.fromModel(it)
            })
        }
    }
}
