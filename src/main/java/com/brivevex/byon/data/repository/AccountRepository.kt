package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.model.TncAgreement
import com.brivevex.byon.domain.model.TransactionReminderSpec
import com.brivevex.byon.remote.model.RemoteTncAgreement
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.responses.dashboard.ResponseInquiryTransactionReminder

/**
 * The logged-in customer's accounts, with their balances.
 */
class AccountRepository(private val api: ApiClient) {

    fun accounts(): ResponseAccountSof = api.post("/account/list", null)

    /** The terms and conditions of the product [code]. */
    fun tnc(code: String): TncAgreement =
        api.post<RemoteTncAgreement>("/tnc", TncRequest(code)).toEntity().toModel()

    private class TncRequest(val tacCode: String)

    /** The payments the customer asked to be reminded of. */
    fun transactionReminders(): TransactionReminderSpec =
        api.post<ResponseInquiryTransactionReminder>("/transaction/reminder", null).toEntity().toModel()
}
