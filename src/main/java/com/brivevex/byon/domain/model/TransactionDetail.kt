/*
 * Immutable transaction detail record; every field defaults to an empty string, false, an empty
 * list or a Message() value, so an argument-free constructor call gives a blank record.
 */
package com.brivevex.byon.domain.model

data class TransactionDetail(
    val transactionId: String = "",
    val recurringId: String = "",
    val intervalCategory: String = "",
    val accountName: String = "",
    val status: String = "",
    val isEligibleToDelete: Boolean = false,
    val message: Message = Message(),
    val description: List<Description> = listOf(),
    val tags: List<Tag> = listOf()
)
