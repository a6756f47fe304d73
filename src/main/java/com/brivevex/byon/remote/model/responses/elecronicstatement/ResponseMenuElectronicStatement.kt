/*
 * Turns a parsed electronic-statement menu response into entities. Each menu becomes a MenuEntity
 * whose banks become FieldEntity items, and the top-level toEntity collects the menus in response
 * order.
 */
package com.brivevex.byon.remote.model.responses.elecronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity
import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.google.gson.annotations.SerializedName

data class ResponseMenuElectronicStatement(
    val menus: List<Menu>? = null
) {
    data class Menu(
        @SerializedName("id")
        val identifier: String? = null,
        @SerializedName("imageUrl")
        val iconUrl: String? = null,
        val title: String? = null,
        val description: String? = null,
        val journey: String? = null,
        val banks: List<Bank>? = null
    ) {
        fun toEntity(): MenuEntity = MenuEntity(
            identifier = identifier,
            iconUrl = iconUrl,
            title = title,
            description = description,
            journey = journey,
            fields = banks?.map { it.toEntity() }
        )
    }

    data class Bank(
        val code: String? = null,
        val title: String? = null
    ) {
        fun toEntity(): FieldEntity = FieldEntity(
            code = code,
            title = title
        )
    }

    /**
     * Only menus is set on this entity, and a null menus list stays null.
     */
    fun toEntity(): ElectronicStatementEntity = ElectronicStatementEntity(
        menus = menus?.map { it.toEntity() }
    )
}
