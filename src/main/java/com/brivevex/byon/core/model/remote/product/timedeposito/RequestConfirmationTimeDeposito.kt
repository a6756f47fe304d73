/*
 * Carries one time deposit order as immutable values: product, rate, amount, tenor, interest
 * payout, source account, promo code and email.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal

/**
 * The amount is a BigDecimal, so it keeps exact decimal values, while interestRate is a Double.
 */
data class RequestConfirmationTimeDeposito(
    val productCode: String,
    val productName: String,
    val interestRate: Double,
    val amount: BigDecimal,
    val sourceOfFundName: String,
    val maturity: String,
    val purposeName: String,
    val tncCode: String,
    val sourceOfFund: ResponseAccount,
    val interestPayment: Interest,
    val tenor: Tenor,
    val depositProductCode: String,
    val currency: String,
    val promoCode: String,
    val email: String
)
