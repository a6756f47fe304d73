package com.brivevex.byon.data.repository

import com.brivevex.byon.domain.model.Inbox
import com.brivevex.byon.domain.model.InboxCategories
import com.brivevex.byon.domain.model.InboxList
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteInboxCategories
import com.brivevex.byon.remote.model.RemoteInboxList
import com.brivevex.byon.remote.model.RemoteInboxReadInquiry
import com.brivevex.byon.remote.model.RemoteReceipt

/**
 * The customer's inbox: its categories, the messages of one (a page at a time), marking one read
 * and a transaction message's receipt.
 */
class InboxRepository(private val api: ApiClient) {

    fun categories(): InboxCategories = api.post<RemoteInboxCategories>("/inbox/categories", null).toEntity().toModel()

    fun messages(category: String, page: Int): InboxList =
        api.post<RemoteInboxList>("/inbox/list", ListRequest(category, page)).toEntity().toModel()

    fun markRead(inbox: Inbox): Inbox = api.post<RemoteInboxReadInquiry>("/inbox/read", ReadRequest(inbox.identifier)).toEntity().toModel()

    fun receipt(inbox: Inbox): Receipt = api.post<RemoteReceipt>("/inbox/receipt", ReceiptRequest(inbox.historyId)).toEntity().toModel()

    private class ListRequest(val categoryCode: String, val page: Int)

    private class ReadRequest(val identifier: String)

    private class ReceiptRequest(val historyId: String)
}
