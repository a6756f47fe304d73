/*
 * Builds a product-list request from a package list entity, copying category and filter and
 * converting its pagination.
 */
package com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.ProductPackageListEntity
import com.brivevex.byon.remote.model.RemotePagination

data class RequestProductList(
    val category: String? = null,
    val filter: String? = null,
    val pagination: RemotePagination? = null
) {
    companion object {
        fun fromEntity(
            entity: ProductPackageListEntity?
        ): RequestProductList {
            // Pagination still goes through RemotePagination.fromEntity when entity is null, which
            // then receives null.
            return RequestProductList(
                entity?.category,
                entity?.filter,
                RemotePagination.fromEntity(entity?.pagination)
            )
        }
    }

}
