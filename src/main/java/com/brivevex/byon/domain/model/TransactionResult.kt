/*
 * Holds the outcome of a transaction (error code and text, identifiers, recipient, amount,
 * currency, status texts and display extras) as one immutable value that can travel in a Bundle or
 * Intent. Every property has a default, so a result can be built from only the known fields.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Parcelize generates the parcel writing and reading from the constructor properties, so any added
 * property needs a type it can parcel.
 */
@Parcelize
data class TransactionResult(
    val errorCode: String = "",
    val errorDesc: String = "",
    val transactionCode: String = "",
    val transactionId: String = "",
    val recipient: BankAccount = BankAccount(),
    val transactionTitle: String = "",
    val transactionStatus: String = "",
    val transactionAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val totalAmountDescription: String = "",
    val transactionCurrency: String = "",
    val transactionDate: String = "",
    val headlines: List<Description> = listOf(),
    val descriptions: List<Description> = listOf(),
    val productCategoryTypeId: String = "",
    val footnote: String = "",
    val transactionStatusTitle: String = "",
    val transactionStatusSubtitle: String = "",
    val tips: Tips = Tips(),
    val thematicMenu: ThematicMenu = ThematicMenu(),
    val customPrefixAmount: String = "",
    val isShowDecimalTrailing: Boolean = false
) : Parcelable
