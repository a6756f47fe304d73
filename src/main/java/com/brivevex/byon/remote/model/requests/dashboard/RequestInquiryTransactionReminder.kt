/*
 * Builds a transaction reminder inquiry whose pagination comes from RemotePagination.fromEntity,
 * not from a nested pagination type like the promo list request's.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.PaginationEntity
import com.brivevex.byon.remote.model.RemotePagination

data class RequestInquiryTransactionReminder(
    val pagination: RemotePagination? = null
) {
    companion object {
        fun fromEntity(entity: PaginationEntity?) = RequestInquiryTransactionReminder(
            RemotePagination.fromEntity(entity)
        )
    }
}
