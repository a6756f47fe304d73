/*
 * Carries what a sharia time deposit confirmation needs: the chosen source account, tenor,
 * interest payment, amount, profit share, email and zakat flag.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal

/**
 * Only productCode and productName default to empty; every other field must be supplied.
 */
data class RequestConfirmationTimeDepositoSharia(
    val productCode: String = "",
    val productName: String = "",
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
    val email: String,
    val revenueSharingProfit: Double,
    val zakatFlag: Boolean,
)
