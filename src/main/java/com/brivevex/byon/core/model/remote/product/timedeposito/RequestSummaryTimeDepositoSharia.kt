/*
 * Request body for a sharia time deposit summary, with the amount as a BigDecimal alongside
 * product codes, email, currency, tenor, maturity and zakat flag.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import java.math.BigDecimal

data class RequestSummaryTimeDepositoSharia(
    val productCode: String,
    val productName: String,
    val email: String,
    val depositProductCode: String,
    val currency: String,
    val amount: BigDecimal,
    val interestPayment: Interest,
    val tenor: Tenor,
    val maturity: String,
    val zakatFlag: Boolean
)
