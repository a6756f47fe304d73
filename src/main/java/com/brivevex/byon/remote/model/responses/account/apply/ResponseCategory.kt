/*
 * Turns a decoded category response into an option list: toEntity maps each Category through its
 * own toEntity, which copies the JSON id into code and keeps title.
 */
package com.brivevex.byon.remote.model.responses.account.apply

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.OptionListEntity
import json.JsonFieldName

data class ResponseCategory(
    val categories: List<Category>? = null
) {
    fun toEntity(): OptionListEntity {
        // Null categories give null options, not an empty list.
        return OptionListEntity(
            options = categories?.map { it.toEntity() }
        )
    }

    data class Category(
        @JsonFieldName("id") val code: String? = null,
        val title: String? = null
    ) {
        fun toEntity(): OptionEntity {
            return OptionEntity(
                code = code,
                title = title
            )
        }
    }
}
