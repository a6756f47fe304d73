/*
 * Carries the inbox category list read from the JSON key listCategory and converts it to and from
 * InboxCategoriesEntity element by element.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InboxCategoriesEntity
import com.google.gson.annotations.SerializedName

data class RemoteInboxCategories(
    @SerializedName("listCategory")
    val categories: List<RemoteInboxCategory>? = null
) {
    companion object {
        /**
         * A null entity or list stays null, an empty list stays empty, and map keeps the element
         * order.
         */
        fun fromEntity(entity: InboxCategoriesEntity?): RemoteInboxCategories {
            return RemoteInboxCategories(
                categories = entity?.categories?.map { RemoteInboxCategory.fromEntity(it) }
            )
        }
    }

    fun toEntity(): InboxCategoriesEntity {
        return InboxCategoriesEntity(
            categories = categories?.map { it.toEntity() }
        )
    }
}
