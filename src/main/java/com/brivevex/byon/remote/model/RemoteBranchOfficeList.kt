/*
 * Wraps a list of RemoteGoldBranchOffice items and converts it to and from BranchOfficeListEntity,
 * converting each item with its own converter.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BranchOfficeListEntity

data class RemoteBranchOfficeList(
    val branches: List<RemoteGoldBranchOffice>? = null
) {

    /**
     * A null list becomes an empty list, so the entity always receives a list.
     */
    fun toEntity(): BranchOfficeListEntity {
        return BranchOfficeListEntity(
            branches = branches?.map { it.toEntity() } ?: emptyList()
        )
    }

    companion object {
        /**
         * Unlike toEntity, a null entity or list stays null here.
         */
        fun fromEntity(entity: BranchOfficeListEntity?): RemoteBranchOfficeList {
            return RemoteBranchOfficeList(
                branches = entity?.branches?.map { RemoteGoldBranchOffice.fromEntity(it) }
            )
        }
    }
}
