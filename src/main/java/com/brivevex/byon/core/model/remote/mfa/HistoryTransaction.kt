/*
 * Groups a date string with the list of transactions filed under it.
 */
package com.brivevex.byon.core.model.remote.mfa

data class HistoryTransaction(
    val date: String,
    val transactions: List<LastTransactionResponse.TransactionData>
)
