package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteReceipt

/**
 * Paying bills and purchases from the customer's account.
 */
class PaymentRepository(private val api: ApiClient) {

    /** Pays every payment of [data] from its source account, authorised by [otp]; the receipt. */
    fun payMultiple(data: PaymentTransactionData, otp: String): Receipt =
        api.post<RemoteReceipt>("/payment/multiple", MultiplePayment(data, otp)).toEntity().toModel()

    private class MultiplePayment(val payment: PaymentTransactionData, val otp: String)
}
