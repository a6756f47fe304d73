/*
 * Maps a titled group of menus between its nullable data form and the domain MenuSection,
 * delegating each menu to MenuEntity. A null identifier or title becomes an empty string, and a
 * null menu list becomes an empty list.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MenuSection
import mapper.EntityMapper

data class MenuSectionEntity(
    val identifier: String? = null,
    val title: String? = null,
    val menus: List<MenuEntity>? = null,
) : EntityMapper<MenuSection> {
    override fun toModel(): MenuSection {
        return MenuSection(
            identifier = identifier.orEmpty(),
            title = title.orEmpty(),
            menus = menus?.map {
                it.toModel()
            } ?: listOf()
        )
    }

    companion object {
        fun fromModel(model: MenuSection): MenuSectionEntity {
            return MenuSectionEntity(
                identifier = model.identifier,
                title = model.title,
                menus = model.menus.map { MenuEntity.fromModel(it) }
            )
        }
    }
}
