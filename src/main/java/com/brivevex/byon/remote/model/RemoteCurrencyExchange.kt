/*
 * Carries one quote between a sell and a buy currency: weak and strong rate amounts, a minimum
 * amount and an ISO timestamp string. toEntity wraps each currency code in its own CurrencyEntity
 * and converts each amount, while fromEntity reads the codes back out of the nested currencies and
 * hands the amounts to RemoteAmount.fromEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.CurrencyExchangeEntity
import json.JsonFieldName

data class RemoteCurrencyExchange(
    @JsonFieldName("sellCcy")
    private val sellCurrencyCode: String? = null,

    @JsonFieldName("buyCcy")
    private val buyCurrencyCode: String? = null,

    @JsonFieldName("weakRate")
    private val weakRateAmount: RemoteAmount? = null,

    @JsonFieldName("strongRate")
    private val strongRateAmount: RemoteAmount? = null,

    @JsonFieldName("date")
    private val timeCreatedInIso: String? = null,

    private val minimumAmount: RemoteAmount? = null,
) {

    fun getBuyCurrencyCode(): String? {
        return buyCurrencyCode
    }

    fun getMinimumAmount(): RemoteAmount? {
        return minimumAmount
    }

    fun getSellCurrencyCode(): String? {
        return sellCurrencyCode
    }

    fun getStrongRateAmount(): RemoteAmount? {
        return strongRateAmount
    }

    fun getTimeCreatedInIso(): String? {
        return timeCreatedInIso
    }

    fun getWeakRateAmount(): RemoteAmount? {
        return weakRateAmount
    }

    /**
     * Only the code is set on each CurrencyEntity; its names and enabled flag keep that entity's
     * default values.
     */
    fun toEntity(): CurrencyExchangeEntity {
        return CurrencyExchangeEntity(
            sellCurrency = CurrencyEntity(code = sellCurrencyCode),
            buyCurrency = CurrencyEntity(code = buyCurrencyCode),
            weakRateAmount = weakRateAmount?.toEntity(),
            strongRateAmount = strongRateAmount?.toEntity(),
            minimumLimitAmount = minimumAmount?.toEntity(),
            timeCreatedInIso = timeCreatedInIso,
        )
    }

    companion object {
        /**
         * Amounts are passed to RemoteAmount.fromEntity even when the entity or the amount is
         * null, so nulls are handed to that call unchanged.
         */
        fun fromEntity(entity: CurrencyExchangeEntity?): RemoteCurrencyExchange {
            return RemoteCurrencyExchange(
                sellCurrencyCode = entity?.sellCurrency?.code,
                buyCurrencyCode = entity?.buyCurrency?.code,
                weakRateAmount = RemoteAmount.fromEntity(entity = entity?.weakRateAmount),
                strongRateAmount = RemoteAmount.fromEntity(entity = entity?.strongRateAmount),
                timeCreatedInIso = entity?.timeCreatedInIso,
                minimumAmount = RemoteAmount.fromEntity(entity = entity?.minimumLimitAmount),
            )
        }
    }
}
