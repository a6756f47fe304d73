/*
 * Builds a Gson-serialized request body for a bancassurance product detail from a stored
 * ProductCategorySpecEntity. The outer fromEntity passes the spec's product to the nested
 * RequestProductCategory.fromEntity, which copies five fields across one by one.
 */
package com.brivevex.byon.remote.model.requests.bancassurance

import com.brivevex.byon.data.entity.ProductCategoryEntity
import com.brivevex.byon.data.entity.ProductCategorySpecEntity
import com.google.gson.annotations.SerializedName

data class RequestBancassuranceProductDetail(
    val product: RequestProductCategory? = null
) {
    companion object {
        /**
         * A null entity still gives a non-null product whose fields are all null, because the
         * nested fromEntity is called with null rather than skipped.
         */
        fun fromEntity(entity: ProductCategorySpecEntity?): RequestBancassuranceProductDetail {
            return RequestBancassuranceProductDetail(
                product = RequestProductCategory.fromEntity(entity?.product)
            )
        }
    }

    /**
     * key is written to JSON under the name id.
     */
    data class RequestProductCategory(
        @SerializedName("id")
        val key: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val categoryId: String? = null,
        val productCode: String? = null
    ) {
        companion object {
            fun fromEntity(entity: ProductCategoryEntity?): RequestProductCategory {
                return RequestProductCategory(
                    key = entity?.key,
                    title = entity?.title,
                    subtitle = entity?.subtitle,
                    categoryId = entity?.categoryId,
                    productCode = entity?.productCode
                )
            }
        }
    }
}
