/*
 * Maps an online transaction filter entity field by field into a request that carries account and
 * filter lists, a date range and pagination.
 */
package com.brivevex.byon.remote.model.requests.history

import com.brivevex.byon.data.entity.OnlineTransactionFilterEntity
import com.brivevex.byon.remote.model.RemotePagination

data class RequestOnlineTransaction(
    val selectedAccount: List<String>? = null,
    val selectedFilter: List<String>? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val pagination: RemotePagination? = null
) {
    companion object {
        /**
         * With a null entity the lists and dates come out null, but pagination is still handed to
         * RemotePagination.fromEntity with a null argument, so its value depends on that method.
         */
        fun fromEntity(entity: OnlineTransactionFilterEntity?): RequestOnlineTransaction {
            return RequestOnlineTransaction(
                selectedAccount =  entity?.selectedAccount,
                selectedFilter = entity?.selectedFilter,
                startDate = entity?.startDate,
                endDate = entity?.endDate,
                pagination = RemotePagination.fromEntity(entity?.pagination)
            )
        }
    }
}
