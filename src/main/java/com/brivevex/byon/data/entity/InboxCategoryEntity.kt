/*
 * Maps one inbox category, made of a code, a name and its pagination, between entity and model,
 * handing pagination to PaginationEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InboxCategory
import com.brivevex.byon.domain.model.Pagination
import mapper.EntityMapper

data class InboxCategoryEntity(
    val code: String? = null,
    val name: String? = null,
    val pagination: PaginationEntity? = null,
) : EntityMapper<InboxCategory> {

    companion object {
        fun fromModel(model: InboxCategory) =
            InboxCategoryEntity(
                model.code,
                model.name,
                PaginationEntity.fromModel(model.pagination)
            )
    }

    /**
     * A null code or name becomes an empty string and null pagination becomes a default
     * Pagination(), so even an all-null entity yields a complete model.
     */
    override fun toModel(): InboxCategory =
        InboxCategory(
            code ?: "",
            name ?: "",
            pagination?.toModel() ?: Pagination()
        )
}
