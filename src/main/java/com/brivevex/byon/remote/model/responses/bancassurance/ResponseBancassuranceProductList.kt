/*
 * Turns the bancassurance product list reply into a ProductCategoryListEntity holding one
 * ProductCategoryEntity per product. The nested product type reads the JSON keys "id" and "icon"
 * into key and imageUrl, which toEntity copies straight into the entity.
 */
package com.brivevex.byon.remote.model.responses.bancassurance

import com.brivevex.byon.data.entity.ProductCategoryEntity
import com.brivevex.byon.data.entity.ProductCategoryListEntity
import json.JsonFieldName

data class ResponseBancassuranceProductList(
    val products: List<ResponseBancassuranceProduct>? = null
) {
    /**
     * Null products give null products, not an empty one. Each item is copied field by field,
     * with nulls passed through and order kept.
     */
    fun toEntity(): ProductCategoryListEntity {
        return ProductCategoryListEntity(
            products = products?.let { list ->
                list.map { item ->
                    ProductCategoryEntity(
                        key = item.key,
                        title = item.title,
                        subtitle = item.subtitle,
                        imageUrl = item.imageUrl,
                        categoryId = item.categoryId,
                        productCode = item.productCode
                    )
                }
            }
        )
    }

    /**
     * All fields are nullable with null defaults, so a product missing any key still maps, and
     * that entity field is null.
     */
    data class ResponseBancassuranceProduct(
        @field:JsonFieldName("id")
        val key: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val categoryId: String? = null,
        val productCode: String? = null,
        @field:JsonFieldName("icon")
        val imageUrl: String? = null
    )
}
