/*
 * Pairs an account-opening flag with a list of account balances, empty by default.
 */
package com.brivevex.byon.domain.model

data class DashboardBalance(
    val isOpeningAccount: Boolean = false,
    val accountBalances: List<AccountBalance> = emptyList()
)
