/*
 * Wraps a list of gold prices, converting to and from GoldHistoryEntity by mapping each element in
 * order through RemoteGoldPrice's converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldHistoryEntity

data class RemoteGoldHistory(
    val history: List<RemoteGoldPrice>? = null
) {
    companion object {
        /**
         * A null entity or null list gives a null history rather than an empty list, and toEntity
         * keeps null the same way.
         */
        fun fromEntity(entity: GoldHistoryEntity?): RemoteGoldHistory =
            RemoteGoldHistory(
                history = entity?.history?.map { RemoteGoldPrice.fromEntity(it) }
            )
    }

    fun toEntity(): GoldHistoryEntity = GoldHistoryEntity(
        history = history?.map { it.toEntity() }
    )
}
