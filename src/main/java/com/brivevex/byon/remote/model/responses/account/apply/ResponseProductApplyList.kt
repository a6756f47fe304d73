/*
 * Converts a decoded product-apply response into a ProductListEntity: toEntity passes the type
 * strings through and maps each Product through its own toEntity into a ProductEntity. Several
 * JSON keys are renamed on the way in, such as description to subtitle and url to webViewUrl, and
 * value and valueColor are grouped into a nested TagEntity. All fields are nullable with null
 * defaults.
 */
package com.brivevex.byon.remote.model.responses.account.apply

import com.brivevex.byon.data.entity.ProductEntity
import com.brivevex.byon.data.entity.ProductListEntity
import com.brivevex.byon.data.entity.TagEntity
import json.JsonFieldName

class ResponseProductApplyList(
    val types: List<String>? = null,
    val products: List<Product>? = null
) {
    fun toEntity(): ProductListEntity {
        // The types list is passed through as it is, and a null products list stays null rather
        // than becoming empty.
        return ProductListEntity(
            types = types,
            products = products?.map { it.toEntity() }
        )
    }

    data class Product(
        @JsonFieldName("id") val key: String? = null,
        @JsonFieldName("productCode") val code: String? = null,
        val title: String? = null,
        @JsonFieldName("description") val subtitle: String? = null,
        @JsonFieldName("value") val tagTitle: String? = null,
        @JsonFieldName("valueColor") val tagColorInHex: String? = null,
        @JsonFieldName("productType") val type: String? = null,
        @JsonFieldName("image") val imageUrl: String? = null,
        @JsonFieldName("url") val webViewUrl: String? = null
    ) {
        fun toEntity(): ProductEntity {
            // A TagEntity is always built, even when the JSON value and valueColor are both
            // absent. In that case the tag is non-null but its title and backgroundColorInHex are null.
            return ProductEntity(
                key = key,
                code = code,
                title = title,
                subtitle = subtitle,
                tag = TagEntity(
                    title = tagTitle,
                    backgroundColorInHex = tagColorInHex
                ),
                type = type,
                urlWebView = webViewUrl,
                imageUrl = imageUrl
            )
        }
    }
}
