/*
 * Converts one currency's buy and sell rates between ForexRateEntity and a cache model.
 */
package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.ForexRateEntity
import java.math.BigDecimal
import decimals.DecimalDefaults

data class CachedForexRate(
    val currency: String? = null,
    val buy: BigDecimal? = null,
    val sell: BigDecimal? = null
) {
    companion object {

        /**
         * A null entity or currency becomes an empty string, and buy and sell pass through
         * DecimalDefaults.orZero. toEntity copies the stored values, so a null currency is not
         * restored.
         */
        fun fromEntity(entity: ForexRateEntity?): CachedForexRate {
            return CachedForexRate(
                currency = entity?.currency ?: "",
                buy = DecimalDefaults.orZero(entity?.buy),
                sell = DecimalDefaults.orZero(entity?.sell),
            )
        }
    }

    fun toEntity(): ForexRateEntity {
        return ForexRateEntity(
            currency = currency,
            buy = buy,
            sell = sell
        )
    }
}
