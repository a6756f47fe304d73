/*
 * Groups credit card transactions under one date string; both fields default to null.
 */
package com.brivevex.byon.core.model.remote.dashboard

data class HistoryCreditCardTransaction(
    val date: String? = null,
    val transactions: List<CreditCardTransaction>? = null
)
