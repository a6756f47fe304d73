/*
 * Maps one titled buy and sell gold price between its nullable data form and GoldPrice;
 * GoldHistoryEntity converts each of its list items through it.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldPrice
import mapper.EntityMapper
import extensions.orZero
import java.math.BigDecimal

data class GoldPriceEntity(
    val title: String? = null,
    val buy: BigDecimal? = null,
    val sell: BigDecimal? = null,
) : EntityMapper<GoldPrice> {

    override fun toModel(): GoldPrice {
        return GoldPrice(
            title = title.orEmpty(),
            buy = buy.orZero(),
            sell = sell.orZero(),
        )
    }

    companion object {
        fun fromModel(model: GoldPrice): GoldPriceEntity {
            return GoldPriceEntity(
                title = model.title,
                buy = model.buy,
                sell = model.sell,
            )
        }
    }
}
