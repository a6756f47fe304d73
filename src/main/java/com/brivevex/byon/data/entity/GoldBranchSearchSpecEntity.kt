/*
 * Converts branch search criteria, made of a keyword, a city code and pagination, between the
 * nullable entity and the GoldBranchSearchSpec domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldBranchSearchSpec
import com.brivevex.byon.domain.model.Pagination
import mapper.EntityMapper

data class GoldBranchSearchSpecEntity(
    val keyword: String? = null,
    val pagination: PaginationEntity? = null,
    val cityCode: String? = null
) : EntityMapper<GoldBranchSearchSpec> {

    /**
     * A null keyword or city code becomes "" and null pagination becomes a default Pagination(),
     * so an all-null entity yields a spec with default paging.
     */
    override fun toModel(): GoldBranchSearchSpec =
        GoldBranchSearchSpec(
            keyword = keyword.orEmpty(),
            pagination = pagination?.toModel() ?: Pagination(),
            cityCode = cityCode.orEmpty()
        )

    companion object {

        fun fromModel(model: GoldBranchSearchSpec): GoldBranchSearchSpecEntity =
            GoldBranchSearchSpecEntity(
                keyword = model.keyword,
                pagination = PaginationEntity.fromModel(model.pagination),
                cityCode = model.cityCode
            )
    }
}
