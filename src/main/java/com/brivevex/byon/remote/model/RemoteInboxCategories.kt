package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InboxCategoriesEntity
import com.google.gson.annotations.SerializedName as b_2

data class RemoteInboxCategories(
    @b_2("listCategory")
    val categories: List<RemoteInboxCategory>? = null
) {
    companion object {
        /**
         * Null categories stay null and an empty list stays empty; map keeps the order, one remote
         * item per entity item.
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
