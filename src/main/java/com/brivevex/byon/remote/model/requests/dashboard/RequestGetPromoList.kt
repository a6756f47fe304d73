/*
 * Wraps a page number and page size in a nested pagination object for a promo list request.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.PaginationEntity
import com.google.gson.annotations.SerializedName

data class RequestGetPromoList(
    val pagination: RequestPagination? = null
) {
    companion object {
        /**
         * Always creates the nested object; a null entity only leaves both of its fields null.
         */
        fun fromEntity(entity: PaginationEntity?) = RequestGetPromoList(
            RequestPagination(
                entity?.currentPage, entity?.pageSize
            )
        )
    }

    data class RequestPagination(
        @SerializedName("pageNumber")
        val currentPage: Int? = null,
        val pageSize: Int? = null
    )
}
