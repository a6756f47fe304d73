/*
 * Maps a product listing and its nested products between entity and ProductList model, handing
 * each product to ProductEntity for its own mapping.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ProductList
import mapper.EntityMapper

data class ProductListEntity(
    val types: List<String>? = null,
    val products: List<ProductEntity>? = null
) : EntityMapper<ProductList> {

    /**
     * A null types or products list becomes an empty list, and each product keeps its position
     * after ProductEntity.toModel.
     */
    override fun toModel() =
        ProductList(
            types = types ?: emptyList(),
            products = products?.map {
                it.toModel()
            } ?: emptyList()
        )

    companion object {
        fun fromModel(model: ProductList) =
            ProductListEntity(
                types = model.types,
                products = model.products.map {
                    ProductEntity.fromModel(it)
                }
            )
    }
}
