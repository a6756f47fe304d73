package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Pagination
import mapper.EntityMapper
import extensions.orDefault

data class PaginationEntity(
    val currentPage: Int? = null,
    val pageSize: Int? = null,
    val totalRecord: Int? = null,
    val nextPage: Int? = null,
    val isLastPage: Boolean? = null
) : EntityMapper<Pagination> {

    companion object {
        /**
         * Converts [Pagination] model instance to [PaginationEntity]
         */
        fun fromModel(model: Pagination): PaginationEntity {
            return PaginationEntity(
                currentPage = model.currentPage,
                pageSize = model.pageSize,
                totalRecord = model.totalRecord,
                nextPage = getNextPage(model),
                isLastPage = model.isLastPage
            )
        }

        /**
         * Stays on the current page when it is the last one, else moves one page on
         */
        private fun getNextPage(pagination: Pagination): Int {
            return if (pagination.isLastPage) {
                pagination.currentPage
            } else {
                pagination.currentPage + 1
            }
        }
    }

    /**
     * Stays on the current page when it is the last one, else moves one page on
     */
    private fun getNextPage(isLastPage: Boolean?): Int? {
        // A null isLastPage counts as not last, and a null currentPage yields null, which
        // orDefault in toModel then replaces.
        return if (isLastPage == true) {
            currentPage
        } else {
            currentPage?.plus(1)
        }
    }

    /**
     * Converts [PaginationEntity] to [Pagination] instance
     */
    override fun toModel(): Pagination {
        return Pagination(
            currentPage = currentPage.orDefault(),
            pageSize = pageSize.orDefault(),
            totalRecord = totalRecord.orDefault(),
            nextPage = getNextPage(isLastPage).orDefault(),
            isLastPage = isLastPage.orDefault()
        )
    }

}
