/*
 * Wraps a list of TransactionType entries as one Parcelable, empty by default.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionTypeList(
    val transactionTypes: List<TransactionType> = listOf()
) : Parcelable
