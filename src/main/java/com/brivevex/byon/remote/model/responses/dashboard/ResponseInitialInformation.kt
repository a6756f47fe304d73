/*
 * Converts a Gson-parsed initial information response into a MenuSectionEntity. The list under the
 * "info" key becomes menus, and each Information maps to a MenuEntity with its title, journey and
 * description copied as is.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.MenuSectionEntity
import com.google.gson.annotations.SerializedName

data class ResponseInitialInformation(
    @field:SerializedName("info")
    val information: List<Information>? = null
) {

    data class Information(
        val title: String? = null,
        val description: String? = null,
        val journey: String? = null
    ) {

        fun toEntity(): MenuEntity {
            return MenuEntity(
                title = this.title,
                journey = this.journey,
                description = this.description
            )
        }

    }

    /**
     * A missing or null info list gives null menus rather than an empty list.
     */
    fun toEntity(): MenuSectionEntity {
        return MenuSectionEntity(
            menus = this.information?.map { it.toEntity() }
        )
    }

}
