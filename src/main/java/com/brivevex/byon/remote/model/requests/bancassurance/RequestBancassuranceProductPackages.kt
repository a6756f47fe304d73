/*
 * Builds the request body for bancassurance product packages from a ProductCategorySpecEntity. It
 * carries the product category and the spec's questions, each converted by
 * RemoteQuestion.fromEntity. ProductCategory matches the detail request's category but has no
 * productCode.
 */
package com.brivevex.byon.remote.model.requests.bancassurance

import com.brivevex.byon.data.entity.ProductCategoryEntity
import com.brivevex.byon.data.entity.ProductCategorySpecEntity
import com.brivevex.byon.remote.model.RemoteQuestion
import com.google.gson.annotations.SerializedName

data class RequestBancassuranceProductPackages(
    val product: ProductCategory? = null,
    val questions: List<RemoteQuestion>? = null
) {

    companion object {
        /**
         * questions stays null when the entity or its list is null, and an empty list maps to an
         * empty list. product is always built, with null fields for a null entity.
         */
        fun fromEntity(entity: ProductCategorySpecEntity?): RequestBancassuranceProductPackages {
            return RequestBancassuranceProductPackages(
                product = ProductCategory.fromEntity(entity?.product),
                questions = entity?.questions?.map { RemoteQuestion.fromEntity(it) }
            )
        }
    }

    /**
     * key goes out under the JSON name id.
     */
    data class ProductCategory(
        @SerializedName("id")
        val key: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val categoryId: String? = null
    ) {
        companion object {
            fun fromEntity(entity: ProductCategoryEntity?): ProductCategory {
                return ProductCategory(
                    key = entity?.key,
                    title = entity?.title,
                    subtitle = entity?.subtitle,
                    categoryId = entity?.categoryId
                )
            }
        }
    }
}
