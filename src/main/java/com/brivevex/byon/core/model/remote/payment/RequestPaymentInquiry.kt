/*
 * Inquiry request keyed by category and reference number; amount and package code are optional and
 * default to null.
 */
package com.brivevex.byon.core.model.remote.payment

import java.math.BigDecimal

data class RequestPaymentInquiry(
    val category: PaymentCategory,
    val referenceNumber: String,
    val amount: BigDecimal? = null,
    val selectedPackageCode: String? = null
)
