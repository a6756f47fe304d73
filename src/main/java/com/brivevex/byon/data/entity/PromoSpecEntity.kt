/*
 * Maps a paged promo list between PromoSpec and PromoSpecEntity, delegating each promo to
 * PromoEntity and the paging data to PaginationEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Pagination
import com.brivevex.byon.domain.model.PromoSpec
import mapper.EntityMapper

data class PromoSpecEntity(
    val promos: List<PromoEntity>? = null,
    val pagination: PaginationEntity? = null
) : EntityMapper<PromoSpec> {
    companion object {
        fun fromModel(model: PromoSpec): PromoSpecEntity {
            return PromoSpecEntity(
                promos = model.promos.map { PromoEntity.fromModel(it) },
                pagination = PaginationEntity.fromModel(model.pagination)
            )
        }
    }

    /**
     * A null list becomes an empty list, and a null pagination becomes a default Pagination(), so
     * neither result field is null.
     */
    override fun toModel(): PromoSpec {
        return PromoSpec(
            promos = promos?.map(PromoEntity::toModel) ?: emptyList(),
            pagination = pagination?.toModel() ?: Pagination()
        )
    }
}
