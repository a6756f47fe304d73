/*
 * Wraps a nullable list of category entities and converts it to and from ProductCategoryList,
 * handing each element to ProductCategoryEntity's converters.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ProductCategoryList
import mapper.EntityMapper

data class ProductCategoryListEntity(
    val products: List<ProductCategoryEntity>? = null
) : EntityMapper<ProductCategoryList> {

    override fun toModel(): ProductCategoryList {
        return ProductCategoryList(
            this.products?.map {
                it.toModel()
            }.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: ProductCategoryList): ProductCategoryListEntity {
            return ProductCategoryListEntity(
                model.products.map {
                    ProductCategoryEntity.fromModel(it)
                }
            )
        }
    }
}
