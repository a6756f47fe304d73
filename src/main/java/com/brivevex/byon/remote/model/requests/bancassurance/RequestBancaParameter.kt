/*
 * Converts between a bancassurance parameter request and ProductCategoryEntity, matching
 * categories by enum constant name between RemoteParameterType and CurrencyUtil.
 */
package com.brivevex.byon.remote.model.requests.bancassurance

import com.brivevex.byon.data.entity.ProductCategoryEntity
import com.brivevex.byon.remote.model.enums.RemoteParameterType
import parameter.CurrencyUtil

data class RequestBancaParameter(
    val productCode: String? = null,
    val categoryId: RemoteParameterType? = null
) {

    fun toEntity(): ProductCategoryEntity {
        // Unknown or missing category names fall back to UNSPECIFIED
        val category = try {
            // With no categoryId the lookup name is empty, which matches no constant and lands in
            // the catch.
            CurrencyUtil.valueOf(categoryId?.name ?: "")
        } catch (e: Throwable) {
            CurrencyUtil.UNSPECIFIED
        }
        return ProductCategoryEntity(
            categoryId = category.name,
            productCode = productCode
        )
    }

    companion object {
        fun fromEntity(entity: ProductCategoryEntity?): RequestBancaParameter {
            return RequestBancaParameter(
                productCode = entity?.productCode,
                categoryId = RemoteParameterType.valueOf(
                    entity?.categoryId ?: ""
                )
            )
        }
    }


}
