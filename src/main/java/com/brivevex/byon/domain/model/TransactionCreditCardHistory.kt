/*
 * Immutable credit card transaction record; every field defaults to an empty string, zero or an
 * empty list, so an argument-free constructor call gives a blank record.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties, so this
 * record can be passed in a Bundle or Intent.
 */
@Parcelize
data class TransactionCreditCardHistory(
    val transactionDateInIso: String = "",
    val valueDate: String = "",
    val authenticationCode: String = "",
    val transactionCode: String = "",
    val transactionDescription: String = "",
    val sign: String = "",
    val amount: BigDecimal = 0.toBigDecimal(),
    val currencyCode: String = "",
    val balance: BigDecimal = 0.toBigDecimal(),
    val installments: List<TransactionInstallment> = listOf(),
    val transactionId: String = ""
) : Parcelable
