package com.brivevex.byon.data.repository

import com.brivevex.byon.domain.model.ForexRates
import com.brivevex.byon.domain.model.TransactionReceipt
import com.brivevex.byon.domain.model.TransferValidate
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteForexRates
import com.brivevex.byon.remote.model.RemoteTransactionReceipt

/**
 * Foreign exchange: the bank's rates, and buying or selling a currency between the customer's
 * accounts.
 */
class ForexRepository(private val api: ApiClient) {

    fun rates(): ForexRates = api.post<RemoteForexRates>("/forex/rates", null).toEntity().toModel()

    /** Carries out the validated exchange [spec], authorised by [otp]; the receipt. */
    fun exchange(spec: TransferValidate, otp: String): TransactionReceipt =
        api.post<RemoteTransactionReceipt>("/forex/exchange", ExchangeRequest(spec, otp)).toEntity().toModel()

    private class ExchangeRequest(val spec: TransferValidate, val otp: String)
}
