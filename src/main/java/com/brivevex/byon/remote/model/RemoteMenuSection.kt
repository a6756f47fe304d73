/*
 * Converts a menu section between its remote form and MenuSectionEntity, passing each nested menu
 * through RemoteMenu's own converters in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MenuSectionEntity
import json.JsonFieldName

data class RemoteMenuSection(
    @field:JsonFieldName("id")
    val identifier: String? = null,

    val title: String? = null,
    val menus: List<RemoteMenu>? = null
) {
    fun toEntity(): MenuSectionEntity {
        return MenuSectionEntity(identifier, title, menus?.map { it.toEntity() })
    }

    companion object {
        /**
         * A null entity gives a section whose fields are all null, and a null menu list stays null
         * rather than becoming empty.
         */
        fun fromEntity(entity: MenuSectionEntity?): RemoteMenuSection {
            return RemoteMenuSection(
                identifier = entity?.identifier,
                title = entity?.title,
                menus = entity?.menus?.map { RemoteMenu.fromEntity(it) }
            )
        }
    }
}
