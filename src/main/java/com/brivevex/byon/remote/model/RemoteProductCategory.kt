/*
 * Carries a product category between its remote form and ProductCategoryEntity by copying six
 * fields one to one in each direction. Only key is renamed from the JSON "id".
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ProductCategoryEntity
import json.JsonFieldName

/**
 * This is a plain class rather than a data class, so equality between two instances is by
 * reference.
 */
class RemoteProductCategory(
    @JsonFieldName("id")
    val key: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val categoryId: String? = null,
    val productCode: String? = null
) {
    companion object {
        /**
         * A null entity gives a category whose fields are all null.
         */
        fun fromEntity(category: ProductCategoryEntity?): RemoteProductCategory =
            RemoteProductCategory(
                key = category?.key,
                title = category?.title,
                subtitle = category?.subtitle,
                imageUrl = category?.imageUrl,
                categoryId = category?.categoryId,
                productCode = category?.productCode
            )
    }

    fun toEntity(): ProductCategoryEntity =
        ProductCategoryEntity(
            key = key,
            title = title,
            subtitle = subtitle,
            imageUrl = imageUrl,
            categoryId = categoryId,
            productCode = productCode
        )
}
