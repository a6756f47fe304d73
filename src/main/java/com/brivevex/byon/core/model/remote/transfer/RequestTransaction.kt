/*
 * Groups a Bank, beneAccountNo, the available transaction strings and transferCategory into one
 * Parcelable value that is compared field by field.
 */
package com.brivevex.byon.core.model.remote.transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestTransaction(
    val bank: Bank,
    val beneAccountNo: String,
    val availableTransactions: List<String>,
    val transferCategory: String
) : Parcelable
