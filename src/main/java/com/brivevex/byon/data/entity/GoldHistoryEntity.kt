/*
 * Converts a list of gold price points element by element through GoldPriceEntity, in both
 * directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldHistory
import mapper.EntityMapper

data class GoldHistoryEntity(
    val history: List<GoldPriceEntity>? = null,
) : EntityMapper<GoldHistory> {

    override fun toModel(): GoldHistory {
        return GoldHistory(
            history = history?.map {
                it.toModel()
            }.orEmpty(),
        )
    }

    companion object {
        fun fromModel(model: GoldHistory): GoldHistoryEntity {
            return GoldHistoryEntity(
                history = model.history.map { GoldPriceEntity.fromModel(it) },
            )
        }
    }
}
