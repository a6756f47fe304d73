/*
 * Carries a product between its JSON form and ProductEntity. JsonFieldName ties some JSON keys to
 * differently named properties: "id" fills key, "productTitle" fills name, and
 * "productDescription" fills descriptions. fromEntity and toEntity copy the same nine fields in
 * opposite directions, and nested descriptions go through RemoteDescription each way.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ProductEntity
import json.JsonFieldName

data class RemoteProduct(
    @JsonFieldName("id")
    val key: String? = null,
    @JsonFieldName("productCode")
    val code: String? = null,
    @JsonFieldName("productTitle")
    val name: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @JsonFieldName("description")
    val shortDescription: String? = null,
    @JsonFieldName("productDescription")
    val descriptions: List<RemoteDescription>? = null,
    @JsonFieldName("url")
    val urlWebView: String? = null,
    @JsonFieldName("image")
    val imageUrl: String? = null,
) {
    companion object {
        /**
         * A null product gives a RemoteProduct with every field null instead of throwing. A null
         * descriptions list stays null, and an empty one maps to an empty list.
         */
        fun fromEntity(product: ProductEntity?): RemoteProduct = RemoteProduct(
            key = product?.key,
            code = product?.code,
            name = product?.name,
            title = product?.title,
            subtitle = product?.subtitle,
            shortDescription = product?.shortDescription,
            descriptions = product?.descriptions?.map { RemoteDescription.fromEntity(it) },
            urlWebView = product?.urlWebView,
            imageUrl = product?.imageUrl
        )
    }

    /**
     * Each nested description is converted on its own through its toEntity, so the list keeps its
     * order and length.
     */
    fun toEntity(): ProductEntity = ProductEntity(
        key = key,
        code = code,
        name = name,
        title = title,
        subtitle = subtitle,
        shortDescription = shortDescription,
        descriptions = descriptions?.map { it.toEntity() },
        urlWebView = urlWebView,
        imageUrl = imageUrl
    )
}
