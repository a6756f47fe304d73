package com.brivevex.byon.core.model.remote.goldsavings

import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter
import com.brivevex.byon.domain.model.Tips
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter as a_2

/**
 * percent and price go through StringToBigDecimalTypeAdapter. No field has a default, so all must
 * be supplied.
 */
data class GoldPriceDetail(
    var isDisable: Boolean,
    @a_2(StringToBigDecimalTypeAdapter::class)
    var percent : BigDecimal,
    @a_2(StringToBigDecimalTypeAdapter::class)
    var price : BigDecimal,
    var status : GoldPriceTrendsType,
    var tips : Tips
)
