/*
 * Plain, non-parcelable request that holds a ResponseAccount as its debit account.
 */
package com.brivevex.byon.core.model.remote.forex

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

data class RequestTransactionLimit(
    val debitAccount: ResponseAccount
) {
    override fun toString() = "RequestTransactionLimit(debitAccount=$debitAccount)"
}
