package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.OnlineTransactionEntity
import com.google.gson.annotations.SerializedName as b_2

data class RequestTransactionHistory(
    @b_2("accountNo") val accountNumber: String? = null,
    @b_2("accountCcy") val currencyCode: String? = null,
    val type: String? = null,
    @b_2("page") val currentPage: Int? = null,
    @b_2("countPerPage") val pageSize: Int? = null,
) {
    companion object {
        /**
         * Each field is read through a safe-call chain, so a null entity, bank account or
         * pagination leaves only the fields behind it null instead of throwing.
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
