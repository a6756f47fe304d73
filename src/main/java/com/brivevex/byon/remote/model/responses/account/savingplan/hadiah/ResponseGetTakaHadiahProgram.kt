/*
 * Turns a JSON menu-list response into a MenuSectionEntity by mapping each Menu to a MenuEntity in
 * the same order. The JSON keys "id" and "imageUrl" fill identifier and iconUrl, which pass
 * unchanged into MenuEntity.
 */
package com.brivevex.byon.remote.model.responses.account.savingplan.hadiah

import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.MenuSectionEntity
import json.JsonFieldName

data class ResponseGetTakaHadiahProgram(
    val menus : List<Menu>? = null
)
{
    fun toEntity() : MenuSectionEntity
    {
        // A missing menus list yields null menus in the entity, not an empty list.
        val menuList = menus?.map { it.toEntity() }
        return MenuSectionEntity(
            menus = menuList
        )
    }

    data class Menu(
            @JsonFieldName("id")
            val identifier : String? = null,
            val title : String? = null,
            val description : String? = null,
            @JsonFieldName("imageUrl")
            val iconUrl : String? = null,
            val actionCode : String? = null
    )
    {
        fun toEntity() : MenuEntity
        {
            return MenuEntity(
                identifier = identifier,
                iconUrl = iconUrl,
                actionCode = actionCode,
                title = title,
                description = description
            )
        }
    }
}
