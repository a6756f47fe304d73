/*
 * Groups a list of ListOfTransaction entries under one date string.
 */
package com.brivevex.byon.core.model.remote.card

data class OdcHistoryTransaction(
    val date: String,
    val transactions: List<ListOfTransaction>
)
