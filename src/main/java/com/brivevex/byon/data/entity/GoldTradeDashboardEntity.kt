/*
 * Maps the gold trade dashboard between its nullable data-layer form and the non-null domain
 * model, in both directions. toModel replaces each missing field with an empty string, false or an
 * empty GoldTrade, while fromModel copies the model fields back and converts the nested trade
 * through GoldTradeEntity. Both directions choose each rate percent text by the same rule: the
 * trade's own percent wins unless it equals DecimalDefaults.defaultValue(), in which case the
 * separately stored percent string is kept.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldTrade
import com.brivevex.byon.domain.model.GoldTradeDashboard
import extensions.orDefault
import extensions.orFalse
import mapper.EntityMapper
import decimals.DecimalDefaults

/**
 * Entity for [GoldTradeDashboard].
 *
 */
data class GoldTradeDashboardEntity(
    val trade: GoldTradeEntity? = null,
    val date: String? = null,
    val buyRatePercent: String? = null,
    val sellRatePercent: String? = null,
    val isEmpty: Boolean? = null,
    val cutOffTimeInfo: String? = null
) : EntityMapper<GoldTradeDashboard> {
    // Falls back to the stored text when the trade carries only the default percent.
    private fun buyRatePercent(): String? =
        if (trade?.buy?.percent.orDefault() == DecimalDefaults.defaultValue()) buyRatePercent else trade?.buy?.percent.toString()

    /**
     * Applies the buy-side rule to the sell rate.
     */
    private fun sellRatePercent(): String? =
        if (trade?.sell?.percent.orDefault() == DecimalDefaults.defaultValue()) sellRatePercent else trade?.sell?.percent.toString()

    /**
     * A missing nested trade becomes an empty GoldTrade, so the model never holds a null trade.
     */
    override fun toModel(): GoldTradeDashboard = GoldTradeDashboard(
        trade = trade?.toModel() ?: GoldTrade(),
        date = date.orEmpty(),
        buyRatePercent = buyRatePercent().orEmpty(),
        sellRatePercent = sellRatePercent().orEmpty(),
        isEmpty = isEmpty.orFalse(),
        cutOffTimeInfo = cutOffTimeInfo.orEmpty()
    )

    companion object {
        // Falls back to the stored text when the trade carries only the default percent.
        private fun buyRatePercent(model: GoldTradeDashboard): String =
            if (model.trade.buy.percent == DecimalDefaults.defaultValue()) model.buyRatePercent
            else model.trade.buy.percent.toString()

        private fun sellRatePercent(model: GoldTradeDashboard): String =
            if (model.trade.sell.percent == DecimalDefaults.defaultValue()) model.sellRatePercent
            else model.trade.sell.percent.toString()

        // A model whose trade percent is not the default has its rate text replaced by that
        // percent's toString(), even if the model's own rate string differed.
        fun fromModel(model: GoldTradeDashboard) = GoldTradeDashboardEntity(
            trade = GoldTradeEntity.fromModel(model.trade),
            date = model.date,
            buyRatePercent = buyRatePercent(model),
            sellRatePercent = sellRatePercent(model),
            isEmpty = model.isEmpty,
            cutOffTimeInfo = model.cutOffTimeInfo
        )
    }
}
