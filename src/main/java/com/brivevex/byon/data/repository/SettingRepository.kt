package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.remote.listfaq.ListFAQCategoryResponse
import com.brivevex.byon.core.model.remote.listfaq.ResponseListFAQ
import com.brivevex.byon.core.model.remote.proxy.Proxy
import com.brivevex.byon.core.model.remote.proxy.ResponseProxy
import com.brivevex.byon.core.model.remote.recipient.RecentRecipient
import com.brivevex.byon.domain.model.CustomerConsent
import com.brivevex.byon.domain.model.TransactionType
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.responses.etc.ResponseCustomerConsentList

/**
 * What the settings screens read from the server: the customer's proxies (phone or e-mail
 * handles of an account), saved recipients, the transaction types they are kept for, the FAQ and
 * the customer's data consent.
 */
class SettingRepository(private val api: ApiClient) {

    fun proxies(): List<Proxy> = api.post<ResponseProxy>("/proxy/list", null).proxies

    fun faqs(): List<ListFAQCategoryResponse> = api.post<ResponseListFAQ>("/faq/list", null).listFAQCategoryResponse

    fun transactionTypes(): List<TransactionType> = api.post<TransactionTypes>("/transaction/type/list", null).types

    /** The saved recipients of one transaction type (its code; empty: all), of its [option] (empty: all of the type). */
    fun recipients(transactionType: String, option: String = ""): List<RecentRecipient> =
        api.post<Recipients>("/recipient/list", RecipientRequest(transactionType, option)).recipients

    /** The consents to the use of their data the bank asks the customer for. */
    fun customerConsent(): CustomerConsent = api.post<ResponseCustomerConsentList>("/consent/list", null).toEntity().toModel()

    private class TransactionTypes(val types: List<TransactionType> = emptyList())

    private class RecipientRequest(val transactionType: String, val option: String)

    private class Recipients(val recipients: List<RecentRecipient> = emptyList())
}
