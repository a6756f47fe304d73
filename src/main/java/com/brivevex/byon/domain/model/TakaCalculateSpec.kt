/*
 * Groups a starting amount, a goal amount and a tenor into one value.
 */
package com.brivevex.byon.domain.model

import java.math.BigDecimal
import decimals.DecimalDefaults


data class TakaCalculateSpec(
    val initialAmount: Amount = Amount(),
    val targetAmount: Amount = Amount(),
    val tenor: BigDecimal = DecimalDefaults.defaultValue()
)
