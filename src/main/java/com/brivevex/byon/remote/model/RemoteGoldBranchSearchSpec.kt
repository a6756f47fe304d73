/*
 * Converts gold branch search criteria (keyword, pagination and city code) between the network
 * model and GoldBranchSearchSpecEntity, handing pagination to RemotePagination's own converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldBranchSearchSpecEntity

data class RemoteGoldBranchSearchSpec(
    val keyword: String? = null,
    val pagination: RemotePagination? = null,
    val cityCode: String? = null,
) {
    companion object {
        fun fromEntity(entity: GoldBranchSearchSpecEntity?): RemoteGoldBranchSearchSpec =
            RemoteGoldBranchSearchSpec(
                keyword = entity?.keyword,
                pagination = RemotePagination.fromEntity(entity?.pagination),
                cityCode = entity?.cityCode,
            )
    }

    /**
     * A null pagination stays null here, whereas fromEntity passes even a null pagination to
     * RemotePagination.fromEntity.
     */
    fun toEntity(): GoldBranchSearchSpecEntity = GoldBranchSearchSpecEntity(
        keyword = keyword,
        pagination = pagination?.toEntity(),
        cityCode = cityCode,
    )
}
