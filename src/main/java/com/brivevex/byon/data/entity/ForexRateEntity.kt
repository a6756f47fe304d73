/*
 * Converts one currency's buy and sell rates between a nullable entity and the ForexRate model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ForexRate
import mapper.EntityMapper
import extensions.orZero
import java.math.BigDecimal

data class ForexRateEntity(
    val currency: String? = null,
    val buy: BigDecimal? = null,
    val sell: BigDecimal? = null
) : EntityMapper<ForexRate> {
    override fun toModel(): ForexRate {
        // A missing currency becomes an empty string, missing rates go through orZero, and
        // arguments are passed by position.
        return ForexRate(currency.orEmpty(), buy.orZero(), sell.orZero())
    }

    companion object {
        fun fromModel(model: ForexRate): ForexRateEntity {
            return ForexRateEntity(
                currency = model.currency,
                buy = model.buy,
                sell = model.sell
            )
        }
    }
}
