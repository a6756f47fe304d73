/*
 * Request body that asks for time deposit tenors in one currency.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

data class RequestTenorTimeDeposito(
    val currency: String
)
