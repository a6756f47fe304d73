/*
 * Maps one currency's bank buy and sell rates between ForexRateEntity and a JSON payload whose
 * keys differ from the property names.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ForexRateEntity
import json.JsonFieldName
import java.math.BigDecimal

data class RemoteForexRate(
    @field:JsonFieldName("currencyCode")
    val currency: String? = null,
    @field:JsonFieldName("bankBuyRate")
    val buy: BigDecimal? = null,
    @field:JsonFieldName("bankSellRate")
    val sell: BigDecimal? = null
) {
    companion object {
        fun fromEntity(from: ForexRateEntity?) = from.let {
            RemoteForexRate(it?.currency, it?.buy, it?.sell)
        }
    }

    /**
     * Arguments are positional, so their order must match ForexRateEntity's constructor. Buy and
     * sell share a type, so a swap would still compile.
     */
    fun toEntity() = ForexRateEntity(currency, buy, sell)
}
