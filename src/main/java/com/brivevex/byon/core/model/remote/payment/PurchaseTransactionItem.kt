/*
 * Immutable snapshot of one purchase transaction: what was bought, from which biller, the amounts
 * involved, optional recurrence dates and any reported error.
 */
package com.brivevex.byon.core.model.remote.payment

import java.math.BigDecimal

/**
 * Category, reference, biller, invoice, session ID and the three amounts must be supplied; every
 * other field defaults to empty, null or unpaid.
 */
data class PurchaseTransactionItem(
    val id: String = "",
    val transactionId: String = "",
    val category: PaymentCategory,
    val referenceNumber: String,
    val biller: Biller,
    val invoiceId: String,
    val totalAmount: BigDecimal,
    val adminFee: BigDecimal,
    val onlineSessionId: String,
    val billAmount: BigDecimal,
    val description: List<Description> = listOf(),
    val selectedPackageCode: String? = null,
    val interval: String? = null,
    val recurStartDate: String? = null,
    val recurEndDate: String? = null,
    val transactionDate: String? = null,
    val errorCode: String = "",
    val errorDesc: String = "",
    val isPaid: Boolean = false
)
