/*
 * Copies the transaction id and interval category from a TransactionDetailEntity into a request
 * body. A null entity gives a request with both fields null.
 */
package com.brivevex.byon.remote.model.requests.payment

import com.brivevex.byon.data.entity.TransactionDetailEntity

data class RequestPaymentRecipientDetail(
        val transactionId: String? = null,
        val intervalCategory: String? = null
) {
    companion object {
        fun fromEntity(entity: TransactionDetailEntity?): RequestPaymentRecipientDetail {
            return RequestPaymentRecipientDetail(
                    transactionId = entity?.transactionId,
                    intervalCategory = entity?.intervalCategory
            )
        }
    }
}
