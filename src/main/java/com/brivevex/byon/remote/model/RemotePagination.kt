/*
 * Reads pagination from responses that use either of two field sets, pageNumber/pageSize/totalData
 * or page/countPerPage/totalAllData, and folds them into one PaginationEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaginationEntity
import com.google.gson.annotations.SerializedName

data class RemotePagination(
    @SerializedName("pageNumber")
    val currentPage: Int? = null,
    val pageSize: Int? = null,
    @SerializedName("totalData")
    val totalRecord: Int? = null,
    val page: Int? = null,
    val countPerPage: Int? = null,
    val totalAllData: Int? = null
) {
    /**
     * The second set wins when both are present: page 2 with pageNumber 1 gives currentPage 2. A
     * missing second-set field falls back to the first set.
     */
    fun toEntity(): PaginationEntity =
        PaginationEntity(
            currentPage = page ?: currentPage,
            pageSize = countPerPage ?: pageSize,
            totalRecord = totalAllData ?: totalRecord
        )

    companion object {
        // Writes back only through the first-set fields, so page, countPerPage and totalAllData
        // stay null.
        fun fromEntity(entity: PaginationEntity?): RemotePagination = RemotePagination(
            currentPage = entity?.currentPage,
            pageSize = entity?.pageSize,
            totalRecord = entity?.totalRecord
        )
    }
}
