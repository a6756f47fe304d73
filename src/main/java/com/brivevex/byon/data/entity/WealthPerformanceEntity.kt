/*
 * Converts between a nullable performance record and the domain WealthPerformance. toModel fills
 * any missing values with defaults. The companion fromModel copies each model field back one to
 * one, so both directions keep the same four fields.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.WealthPerformance
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class WealthPerformanceEntity(
    val performanceType: String? = null,
    val performanceTitle: String? = null,
    val percentage: BigDecimal? = null,
    val profitAmount: BigDecimal? = null
) : EntityMapper<WealthPerformance> {

    /**
     * A null type or title becomes an empty string through orEmpty, while the two amounts go
     * through the orZero extension instead.
     */
    override fun toModel(): WealthPerformance {
        return WealthPerformance(
            performanceType = performanceType.orEmpty(),
            performanceTitle = performanceTitle.orEmpty(),
            percentage = percentage.orZero(),
            profitAmount = profitAmount.orZero()
        )
    }

    companion object {
        fun fromModel(model: WealthPerformance): WealthPerformanceEntity {
            return WealthPerformanceEntity(
                performanceType = model.performanceType,
                performanceTitle = model.performanceTitle,
                percentage = model.percentage,
                profitAmount = model.profitAmount
            )
        }
    }
}
