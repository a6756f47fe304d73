/*
 * Wraps a single account number as a plain request body; unlike the models beside it, this class
 * is not parcelable.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

data class DetailTimeDepositRequest(
    val accountNo: String
)
