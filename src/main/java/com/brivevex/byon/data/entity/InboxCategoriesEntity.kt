/*
 * Maps a list of inbox categories between entity and model form, converting each element through
 * InboxCategoryEntity and keeping list order.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InboxCategories
import com.brivevex.byon.domain.model.InboxCategory
import mapper.EntityMapper

/**
 * Entity class for Inbox Categories
 */
data class InboxCategoriesEntity(
    val categories: List<InboxCategoryEntity>? = null,
) : EntityMapper<InboxCategories> {

    companion object {
        fun fromModel(model: InboxCategories) =
            InboxCategoriesEntity(
                model.categories.map {
                    InboxCategoryEntity.fromModel(it)
                }
            )
    }

    /**
     * A null list yields an empty list, so the model never holds null categories.
     */
    override fun toModel(): InboxCategories =
        InboxCategories(categories?.map { it.toModel() } ?: listOf())
}
