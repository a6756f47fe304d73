/*
 * Builds a forex alerts listing request from an AlertsEntity by copying its type and period and
 * mapping its pagination to a page number and page size.
 */
package com.brivevex.byon.remote.model.requests.forex

import com.brivevex.byon.data.entity.AlertsEntity
import com.brivevex.byon.data.entity.PaginationEntity

import json.JsonFieldName

data class RequestForexAlerts(
    val type: String? = null,
    val pagination: Pagination? = null,
    val period: String? = null
) {

    data class Pagination(
        @JsonFieldName("pageNumber") val currentPage: Int? = null,
        val pageSize: Int? = null
    ) {
        companion object {

            /**
             * A null PaginationEntity still gives a Pagination with both fields null, so the
             * request from fromEntity always has a pagination part.
             */
            fun fromEntity(entity: PaginationEntity?) = Pagination(
                currentPage = entity?.currentPage,
                pageSize = entity?.pageSize
            )
        }
    }

    companion object {

        fun fromEntity(entity: AlertsEntity?) = RequestForexAlerts(
            type = entity?.type,
            period = entity?.period,
            pagination = Pagination.fromEntity(entity?.pagination)
        )
    }
}
