/*
 * Builds an installment request holding only a credit-card history entry's transaction ID, which
 * stays null when the entity is null.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.TransactionCreditCardHistoryEntity

data class RequestCreditCardInstallment(
    val transactionId: String? = null
) {
    companion object {
        fun fromEntity(entity: TransactionCreditCardHistoryEntity?) = RequestCreditCardInstallment(
            transactionId = entity?.transactionId
        )
    }
}
