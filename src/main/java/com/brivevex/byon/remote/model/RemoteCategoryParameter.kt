/*
 * Converts a category parameter between RemoteParameterType and the CurrencyUtil enum by matching
 * constant names.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CategoryParameterEntity
import com.brivevex.byon.remote.model.enums.RemoteParameterType
import parameter.CurrencyUtil

data class RemoteCategoryParameter(
    val categoryId: RemoteParameterType? = null,
) {
    fun toEntity() = CategoryParameterEntity(
        categoryId = try {
            // A null categoryId becomes an empty name, which valueOf rejects. The catch then maps
            // that case, and any name with no CurrencyUtil match, to UNSPECIFIED.
            CurrencyUtil.valueOf(categoryId?.name ?: "")
        } catch (e: Throwable) {
            CurrencyUtil.UNSPECIFIED
        }
    )

    companion object {
        fun fromEntity(entity: CategoryParameterEntity?) = RemoteCategoryParameter(
            categoryId = try {
                // An unmatched or missing name becomes null here, unlike the UNSPECIFIED fallback
                // in toEntity.
                RemoteParameterType.valueOf(entity?.categoryId?.name ?: "")
            } catch (e: IllegalArgumentException) {
                null
            },
        )
    }
}
