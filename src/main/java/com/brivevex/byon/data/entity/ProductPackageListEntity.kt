/*
 * Maps a paged list of product packages between its nullable data form and ProductPackageList,
 * using ProductPackageEntity for each item and PaginationEntity for the paging data.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Pagination
import com.brivevex.byon.domain.model.ProductPackageList
import mapper.EntityMapper

data class ProductPackageListEntity(
    val category: String? = null,
    val filter: String? = null,
    val pagination: PaginationEntity? = null,
    val products: List<ProductPackageEntity>? = null,
) : EntityMapper<ProductPackageList> {
    /**
     * A missing category or filter becomes an empty string, missing pagination becomes
     * Pagination(), and a null products list becomes an empty list, so a response carrying only
     * products still yields a complete model.
     */
    override fun toModel(): ProductPackageList = ProductPackageList(
        category = category ?: "",
        filter = filter ?: "",
        pagination = pagination?.toModel() ?: Pagination(),
        products = products?.map { it.toModel() } ?: listOf(),
    )

    companion object {
        fun fromModel(model: ProductPackageList) = ProductPackageListEntity(
            category = model.category,
            filter = model.filter,
            pagination = model.pagination.let(PaginationEntity::fromModel),
            products = model.products.map(ProductPackageEntity::fromModel)
        )
    }
}
