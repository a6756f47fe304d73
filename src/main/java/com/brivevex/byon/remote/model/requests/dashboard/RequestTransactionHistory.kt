/*
 * Builds a paged transaction-history request from an OnlineTransactionEntity, reading the account
 * number and currency from its bank account and the page number and page size from its pagination.
 * Gson writes these as accountNo, accountCcy, page and countPerPage, while type keeps its property
 * name.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.OnlineTransactionEntity
import com.google.gson.annotations.SerializedName

data class RequestTransactionHistory(
    @SerializedName("accountNo") val accountNumber: String? = null,
    @SerializedName("accountCcy") val currencyCode: String? = null,
    val type: String? = null,
    @SerializedName("page") val currentPage: Int? = null,
    @SerializedName("countPerPage") val pageSize: Int? = null,
) {
    companion object {
        /**
         * Each path uses ?., so a null entity, bank account or pagination leaves only the fields
         * read through it null; the other fields are still filled.
         */
        fun fromEntity(
            onlineTransactionEntity: OnlineTransactionEntity?
        ) = RequestTransactionHistory(
            accountNumber = onlineTransactionEntity?.bankAccount?.accountNo,
            currencyCode = onlineTransactionEntity?.bankAccount?.accountCcy,
            type = onlineTransactionEntity?.type,
            currentPage = onlineTransactionEntity?.pagination?.currentPage,
            pageSize = onlineTransactionEntity?.pagination?.pageSize,
        )
    }
}
