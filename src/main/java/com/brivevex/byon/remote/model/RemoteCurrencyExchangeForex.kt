/*
 * Converts foreign-exchange quote data between the Gson-deserialized remote shape and
 * CurrencyExchangeEntity. toEntity turns the flat fields and the nested RemoteCurrencyExchange
 * into currencies, rate amounts, limit amounts and a creation time. fromEntity rebuilds that
 * nested structure from an entity. Nulls pass through as null fields.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.CurrencyExchangeEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson reads the two rates and both limits through StringToBigDecimalTypeAdapter under the listed
 * JSON keys, so kursBIBuyRight fills sellToIdrRate and kursBISellLeft fills idrToUsdRate. minCcy,
 * decimalExchange and currencyExchange are matched by their property names.
 */
data class RemoteCurrencyExchangeForex(
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    @SerializedName("kursBIBuyRight")
    val sellToIdrRate: BigDecimal? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    @SerializedName("kursBISellLeft")
    val idrToUsdRate: BigDecimal? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    @SerializedName("min")
    val minNominal: BigDecimal? = null,
    val minCcy: String? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    @SerializedName("max")
    val maxNominal: BigDecimal? = null,
    val decimalExchange: Int? = 2,
    val currencyExchange: RemoteCurrencyExchange? = null
) {

    /**
     * When currencyExchange is null, both currencies become a CurrencyEntity with a null code, and
     * the weak and strong rate amounts and the creation time are null. The limit amounts are still
     * built from minNominal and maxNominal.
     */
    fun toEntity(): CurrencyExchangeEntity {
        return CurrencyExchangeEntity(
            sellCurrency = CurrencyEntity(currencyExchange?.getSellCurrencyCode()),
            buyCurrency = CurrencyEntity(currencyExchange?.getBuyCurrencyCode()),
            weakRateAmount = currencyExchange?.getWeakRateAmount()?.toEntity(),
            strongRateAmount = currencyExchange?.getStrongRateAmount()?.toEntity(),
            minimumLimitAmount =
            AmountEntity(minNominal, CurrencyEntity(minCcy)),
            maximumLimitAmount =
            AmountEntity(maxNominal, CurrencyEntity(minCcy)),
            sellToIdrRate = sellToIdrRate,
            idrToUsdRate = idrToUsdRate,
            timeCreatedInIso = currencyExchange?.getTimeCreatedInIso()
        )
    }

    companion object {
        /**
         * A null entity still yields a non-null nested RemoteCurrencyExchange whose codes and time
         * are null, with its amounts left to RemoteAmount.fromEntity(null); decimalExchange keeps
         * its default of 2.
         */
        fun fromEntity(entity: CurrencyExchangeEntity?): RemoteCurrencyExchangeForex {
            return RemoteCurrencyExchangeForex(
                idrToUsdRate = entity?.idrToUsdRate,
                sellToIdrRate = entity?.sellToIdrRate,
                minNominal = entity?.minimumLimitAmount?.value,
                minCcy = entity?.minimumLimitAmount?.currency?.code,
                maxNominal = entity?.maximumLimitAmount?.value,
                currencyExchange = RemoteCurrencyExchange(
                    sellCurrencyCode = entity?.sellCurrency?.code,
                    buyCurrencyCode = entity?.buyCurrency?.code,
                    weakRateAmount = RemoteAmount.fromEntity(entity?.weakRateAmount),
                    strongRateAmount = RemoteAmount.fromEntity(entity?.strongRateAmount),
                    timeCreatedInIso = entity?.timeCreatedInIso
                )
            )
        }
    }

}
