/*
 * Mirrors the ProductCategory domain model as a holder whose fields may all be null, and converts
 * both ways: toModel replaces each missing string with an empty string and passes the flag through
 * orDefault, while fromModel copies every model field across as is.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ProductCategory
import mapper.EntityMapper
import extensions.orDefault

data class ProductCategoryEntity(
    val key: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val categoryId: String? = null,
    val productCode: String? = null,
    val isSelected: Boolean? = null
) : EntityMapper<ProductCategory> {

    override fun toModel(): ProductCategory {
        // Arguments are positional, so their order must match the ProductCategory constructor's
        // parameters.
        return ProductCategory(
            this.key ?: "",
            this.title ?: "",
            this.subtitle ?: "",
            this.imageUrl ?: "",
            this.categoryId ?: "",
            this.productCode ?: "",
            this.isSelected.orDefault()
        )
    }

    companion object {
        /**
         * A round trip through toModel and back turns null strings into empty strings, not back
         * into null.
         */
        fun fromModel(model: ProductCategory): ProductCategoryEntity {
            return ProductCategoryEntity(
                model.key,
                model.title,
                model.subtitle,
                model.imageUrl,
                model.categoryId,
                model.productCode,
                model.isSelected
            )
        }
    }
}
