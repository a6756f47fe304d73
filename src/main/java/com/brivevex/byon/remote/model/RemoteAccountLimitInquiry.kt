/*
 * Wraps one required debit account, with no null default, for a limit inquiry.
 */
package com.brivevex.byon.remote.model

data class RemoteAccountLimitInquiry(
    val debitAccount: RemoteBankAccount
)
