/*
 * Maps a TransactionDetailEntity to a request holding its transaction id and interval category; a
 * null entity gives a request with both fields null.
 */
package com.brivevex.byon.remote.model.requests.fundtransfer

import com.brivevex.byon.data.entity.TransactionDetailEntity

data class RequestTransferRecipientDetail(
    val transactionId: String? = null,
    val intervalCategory: String? = null,
) {
    companion object {
        fun fromEntity(entity: TransactionDetailEntity?) =
            RequestTransferRecipientDetail(
                transactionId = entity?.transactionId,
                intervalCategory = entity?.intervalCategory,
            )
    }
}
