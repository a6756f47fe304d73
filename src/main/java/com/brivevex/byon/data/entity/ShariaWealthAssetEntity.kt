/*
 * Maps the zakat percentage and sharia flags of a wealth asset between a nullable storage entity
 * and the domain model, filling missing values on the way in.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ShariaWealthAsset
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

data class ShariaWealthAssetEntity(
    val zakatPercentage : BigDecimal? = null,

    val isSharia : Boolean? = null,

    val isUsingZakat : Boolean? = null,

    val isCanUpdateZakat : Boolean? = null
) : EntityMapper<ShariaWealthAsset> {

    /**
     * Each null field takes the orZero or orFalse fallback, so an entity with nothing set still
     * yields a complete model.
     */
    override fun toModel(): ShariaWealthAsset {
        return ShariaWealthAsset(
            zakatPercentage = zakatPercentage.orZero(),
            isSharia = isSharia.orFalse(),
            isUsingZakat = isUsingZakat.orFalse(),
            isCanUpdateZakat = isCanUpdateZakat.orFalse()
        )
    }

    companion object {

        /**
         * Copies all four fields one to one back into the entity.
         */
        fun fromModel(model: ShariaWealthAsset): ShariaWealthAssetEntity = ShariaWealthAssetEntity(
            zakatPercentage = model.zakatPercentage,
            isSharia = model.isSharia,
            isUsingZakat = model.isUsingZakat,
            isCanUpdateZakat = model.isCanUpdateZakat
        )
    }
}
