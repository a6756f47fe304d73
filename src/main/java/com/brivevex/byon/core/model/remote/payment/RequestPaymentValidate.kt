/*
 * Carries the source account, purchase items and an optional OTP response code for payment
 * validation.
 */
package com.brivevex.byon.core.model.remote.payment

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

data class RequestPaymentValidate constructor(
    val sourceAccount: ResponseAccount = ResponseAccount(),
    val listTransaction: List<PurchaseTransactionItem> = emptyList(),
    val responseCodeOTP : String? = null
)
