/*
 * Parcelable wrapper for a credit card transaction list that may be null.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditCardTransactionHistory(
    val transactionDetails: List<CreditCardTransaction>? = null
) : Parcelable
