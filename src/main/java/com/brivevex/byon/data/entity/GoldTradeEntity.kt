/*
 * Converts the buy and sell gold rates between the nullable entity and the GoldTrade model:
 * toModel substitutes a fresh GoldRate for each missing side, and fromModel converts both sides
 * through GoldRateEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldRate
import com.brivevex.byon.domain.model.GoldTrade
import mapper.EntityMapper

/**
 * Entity for [GoldTrade].
 *
 */
data class GoldTradeEntity(
    val buy: GoldRateEntity? = null,
    val sell: GoldRateEntity? = null
) : EntityMapper<GoldTrade> {
    override fun toModel(): GoldTrade = GoldTrade(
        buy = buy?.toModel() ?: GoldRate(),
        sell = sell?.toModel() ?: GoldRate()
    )

    companion object {
        fun fromModel(model: GoldTrade) = GoldTradeEntity(
            buy = GoldRateEntity.fromModel(model.buy),
            sell = GoldRateEntity.fromModel(model.sell)
        )
    }
}
