package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.local.transfer.TransferData
import com.brivevex.byon.remote.api.ApiClient

/** The customer's transfers on the server. */
class TransferRepository(private val api: ApiClient) {

    /** A saved transaction (for example a scheduled transfer), with its source, recipient and amounts. */
    fun transactionDetail(transactionId: String): TransferData =
        api.post("/transfer/detail", TransactionRequest(transactionId))

    private class TransactionRequest(val transactionId: String)
}
