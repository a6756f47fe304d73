/*
 * Maps an exchange quote between a nullable record and the domain CurrencyExchange. The quote
 * holds two currencies, four amounts, two rates and a creation time. CurrencyEntity and
 * AmountEntity convert the nested parts, and this class only decides what stands in when a part is
 * missing.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.CurrencyExchange
import mapper.EntityMapper
import java.math.BigDecimal
import extensions.orZero

data class CurrencyExchangeEntity(

    val sellCurrency: CurrencyEntity? = null,

    val buyCurrency: CurrencyEntity? = null,

    val weakRateAmount: AmountEntity? = null,

    val strongRateAmount: AmountEntity? = null,

    val minimumLimitAmount: AmountEntity? = null,

    val maximumLimitAmount: AmountEntity? = null,

    val sellToIdrRate: BigDecimal? = null,

    val idrToUsdRate: BigDecimal? = null,

    val timeCreatedInIso: String? = null

) : EntityMapper<CurrencyExchange> {

    /**
     * Each missing nested entity is replaced by a default-constructed model. Both rates pass
     * through orZero, and a missing timestamp becomes an empty string instead of null.
     */
    override fun toModel(): CurrencyExchange {
        return CurrencyExchange(
            sellCurrency = this.sellCurrency?.toModel() ?: Currency(),
            buyCurrency = this.buyCurrency?.toModel() ?: Currency(),
            weakRateAmount = this.weakRateAmount?.toModel() ?: Amount(),
            strongRateAmount = this.strongRateAmount?.toModel() ?: Amount(),
            minimumLimitAmount = this.minimumLimitAmount?.toModel() ?: Amount(),
            maximumLimitAmount = this.maximumLimitAmount?.toModel() ?: Amount(),
            sellToIdrRate = this.sellToIdrRate.orZero(),
            idrToUsdRate = this.idrToUsdRate.orZero(),
            timeCreatedInIso = this.timeCreatedInIso ?: ""
        )
    }

    companion object {

        /**
         * Every nested field is rebuilt from the model, so the result has no null currency or
         * amount even if the source entity did. For example, an entity with no buyCurrency that
         * goes through toModel and back here ends up with a CurrencyEntity made from Currency().
         */
        fun fromModel(model: CurrencyExchange): CurrencyExchangeEntity {
            return CurrencyExchangeEntity(
                sellCurrency = CurrencyEntity.fromModel(model.sellCurrency),
                buyCurrency = CurrencyEntity.fromModel(model.buyCurrency),
                weakRateAmount = AmountEntity.fromModel(model.weakRateAmount),
                strongRateAmount = AmountEntity.fromModel(model.strongRateAmount),
                minimumLimitAmount = AmountEntity.fromModel(model.minimumLimitAmount),
                maximumLimitAmount = AmountEntity.fromModel(model.maximumLimitAmount),
                sellToIdrRate = model.sellToIdrRate,
                idrToUsdRate = model.idrToUsdRate,
                timeCreatedInIso = model.timeCreatedInIso
            )
        }

    }

}
