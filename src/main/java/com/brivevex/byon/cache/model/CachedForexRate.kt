package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.ForexRateEntity
import decimal.DecimalDefaults
import java.math.BigDecimal

data class CachedForexRate(
    val currency: String? = null,
    val buy: BigDecimal? = null,
    val sell: BigDecimal? = null
) {
    companion object {

        /**
         * Unlike the other cached models, this one fills in defaults. A missing currency becomes
         * an empty string, so after toEntity it comes back as "" rather than null.
         */
        fun fromEntity(entity: ForexRateEntity?): CachedForexRate {
            return CachedForexRate(
                currency = entity?.currency ?: "",
                buy = DecimalDefaults.orDefault(entity?.buy),
                sell = DecimalDefaults.orDefault(entity?.sell),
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
