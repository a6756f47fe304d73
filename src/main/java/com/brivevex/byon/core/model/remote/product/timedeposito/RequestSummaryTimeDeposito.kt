/*
 * Gathers product, amount, tenor, interest payment, currency, promo code and email for a deposit
 * summary request; no field has a default.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import java.math.BigDecimal

data class RequestSummaryTimeDeposito(
    val productCode: String,
    val productName: String,
    val interestPayment: Interest,
    val amount: BigDecimal,
    val tenor: Tenor,
    val depositProductCode: String,
    val maturity: String,
    val currency: String,
    val promoCode: String,
    val email: String,
)
