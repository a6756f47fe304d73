/*
 * Pairs tenor and currency for an interest request; maturity defaults to empty.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

data class RequestInterestTimeDeposito(
    val tenor: Tenor,
    val currency: String,
    val maturity: String = "",
)
