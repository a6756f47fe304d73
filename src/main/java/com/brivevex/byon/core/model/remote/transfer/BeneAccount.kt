/*
 * Describes a beneficiary account with its balances, name, number, type and branch code.
 */
package com.brivevex.byon.core.model.remote.transfer

data class BeneAccount(
        val accountBalance: List<AccountBalance>,
        val accountMcBit: String,
        val accountName: String,
        val accountNo: String,
        val accountType: String,
        val branchCode: String
)
