/*
 * Maps a recipient search request between a nullable data-layer form and the RecipientSearchSpec
 * domain model. When menu and pagination are present, their conversion is handed to MenuEntity and
 * PaginationEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.Pagination
import com.brivevex.byon.domain.model.RecipientSearchSpec
import mapper.EntityMapper

data class RecipientSearchSpecEntity(
    val keyword: String? = null,
    val category: String? = null,
    val menu: MenuEntity? = null,
    val pagination: PaginationEntity? = null
) : EntityMapper<RecipientSearchSpec> {
    /**
     * A null keyword or category becomes an empty string, and a null menu or pagination becomes a
     * default-constructed Menu or Pagination. For example, RecipientSearchSpecEntity() maps to
     * keyword "" and category "".
     */
    override fun toModel(): RecipientSearchSpec {
        return RecipientSearchSpec(
            keyword = keyword ?: "",
            category = category ?: "",
            menu = menu?.toModel() ?: Menu(),
            pagination = pagination?.toModel() ?: Pagination()
        )
    }

    companion object {
        fun fromModel(model: RecipientSearchSpec): RecipientSearchSpecEntity {
            return RecipientSearchSpecEntity(
                keyword = model.keyword,
                category = model.category,
                menu = MenuEntity.fromModel(model.menu),
                pagination = PaginationEntity.fromModel(model.pagination)
            )
        }
    }
}
