/*
 * Builds a product list request from a product entity, and writes the apply-page flag under the
 * JSON key isFromApply.
 */
package com.brivevex.byon.remote.model.requests.account.apply

import com.brivevex.byon.data.entity.ProductEntity
import json.JsonFieldName

data class RequestProductApplyList(
    @JsonFieldName("isFromApply")
    val isFromApplyPage: Boolean? = null,

    val categoryId: String? = null
) {
    companion object {
        /**
         * The entity's key becomes the category id, and a null entity leaves both fields null.
         */
        fun fromEntity(entity: ProductEntity?): RequestProductApplyList {
            return RequestProductApplyList(
                isFromApplyPage = entity?.isFromApplyPage,
                categoryId = entity?.key
            )
        }
    }
}
