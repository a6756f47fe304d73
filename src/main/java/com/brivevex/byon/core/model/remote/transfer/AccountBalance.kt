/*
 * Holds the account currency code of a remote account balance entry.
 */
package com.brivevex.byon.core.model.remote.transfer

data class AccountBalance (
        val accountCcy: String
)
