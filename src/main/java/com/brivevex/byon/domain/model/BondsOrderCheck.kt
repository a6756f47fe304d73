package com.brivevex.byon.domain.model

import java.math.BigDecimal

import util.DecimalDefaults

/**
 * Every field has a default, so BondsOrderCheck() builds an empty instance.
 */
data class BondsOrderCheck(
    val productCode: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue()
)
