/*
 * Holds one immutable request payload for a sharia time deposit. It combines the deposit terms
 * with the funding account, session id, terms ids and an OTP response code.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal

/**
 * Only productCode and productName default to empty strings, so every other field must be supplied
 * at construction.
 */
data class RequestAcknowladgeTimeDepositoSharia(
    val productCode: String = "",
    val productName: String = "",
    val depositProductCode: String,
    val email: String,
    val currency: String,
    val amount: BigDecimal,
    val tenor: Tenor,
    val maturity: String,
    val interestPayment: Interest,
    val tncCode:String,
    val sourceOfFundName:String,
    val purposeName:String,
    val revenueSharingProfit:Double,
    val zakatFlag: Boolean,

    val sourceOfFund: ResponseAccount,
    val onlineSessionId: String,
    val tacIds: List<String>,
    val responseCodeOTP: String
)
