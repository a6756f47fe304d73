/*
 * Describes one finance entry with an amount, a currency that defaults to IDR, its product list
 * and its card state, and every field has a default.
 */
package com.brivevex.byon.common_ui.models

import card.CardState
import java.math.BigDecimal
import decimals.DecimalDefaults

data class Finance
    (
    val productName: String = "",
    val title: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val currency: String = "IDR",
    val iconUrl: String = "",
    val listProduct: List<ProductFinance> = emptyList(),
    val cardState: CardState = CardState.ACTIVE,
    val id: String = ""
)
