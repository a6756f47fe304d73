/*
 * Converts a wealth performance record between its JSON shape and WealthPerformanceEntity. Gson
 * reads the keys performType and performTitle into differently named properties, and all four
 * fields are copied unchanged in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.WealthPerformanceEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import mapper.ToEntity

data class RemoteWealthPerformance(
    @SerializedName("performType") val performanceType: String? = null,
    @SerializedName("performTitle") val performanceTitle: String? = null,
    val percentage: BigDecimal? = null,
    val profitAmount: BigDecimal? = null,
) : ToEntity<WealthPerformanceEntity> {

    override fun toEntity() =
        WealthPerformanceEntity(
            performanceType = performanceType,
            performanceTitle = performanceTitle,
            percentage = percentage,
            profitAmount = profitAmount
        )

    companion object {
        // A null entity yields an instance with every field null rather than throwing, so callers
        // need no null check first.
        fun fromEntity(entity: WealthPerformanceEntity?): RemoteWealthPerformance {
            return RemoteWealthPerformance(
                entity?.performanceType,
                entity?.performanceTitle,
                entity?.percentage,
                entity?.profitAmount
            )
        }
    }
}
