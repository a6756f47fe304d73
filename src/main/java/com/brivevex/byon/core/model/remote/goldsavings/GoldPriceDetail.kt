/*
 * Describes one side of the gold price: price and percent parsed from JSON through
 * StringToBigDecimalTypeAdapter, a trend status, tips and a disabled flag.
 */
package com.brivevex.byon.core.model.remote.goldsavings

import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter
import com.brivevex.byon.domain.model.Tips
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter

data class GoldPriceDetail(
    var isDisable: Boolean,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    var percent : BigDecimal,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    var price : BigDecimal,
    var status : GoldPriceTrendsType,
    var tips : Tips
)
