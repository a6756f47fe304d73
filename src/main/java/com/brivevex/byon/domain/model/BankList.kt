/*
 * Wraps a list of banks, which is empty unless one is given.
 */
package com.brivevex.byon.domain.model

data class BankList(
    val banks: List<Bank> = emptyList(),
)
