/*
 * Holds the deposit terms for a calculation request, without the account, session or OTP fields.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import java.math.BigDecimal

/**
 * Unlike the acknowledge request, every field here is required.
 */
data class RequestCalculateTimeDepositoSharia(
    val productCode: String,
    val productName: String,
    val depositProductCode: String,
    val email: String,
    val currency: String,
    val amount: BigDecimal,
    val tenor: Tenor,
    val maturity: String,
    val interestPayment: Interest,
    val zakatFlag: Boolean
)
