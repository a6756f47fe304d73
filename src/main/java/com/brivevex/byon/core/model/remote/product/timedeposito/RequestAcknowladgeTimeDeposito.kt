/*
 * Gathers the details of a time deposit placement into one request object, including the product,
 * rate, BigDecimal amount, funding account, Tenor, Interest payment choice, accepted terms ids and
 * OTP response code.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

import java.math.BigDecimal

/**
 * No field has a default value, so every one must be given when the object is built.
 */
data class RequestAcknowladgeTimeDeposito(
    val productCode: String,
    val productName: String,
    val interestRate: Double,
    val amount: BigDecimal,
    val onlineSessionId: String,
    val sourceOfFundName: String,
    val maturity: String,
    val purposeName: String,
    val tncCode: String,
    val sourceOfFund: ResponseAccount,
    val responseCodeOTP: String,
    val interestPayment : Interest,
    val tenor : Tenor,
    val depositProductCode: String,
    val tacIds: List<String>,
    val currency: String,
    val promoCode: String,
    val email: String
)
