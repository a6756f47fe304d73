/*
 * Holds a bonds product code and order amount for an order check.
 */
package com.brivevex.byon.domain.model

import java.math.BigDecimal
import decimals.DecimalDefaults


data class BondsOrderCheck(
    val productCode: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue()
)
