/*
 * Maps the single history type field between its nullable data form and the domain
 * GoldHistorySpec.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldHistorySpec
import mapper.EntityMapper

data class GoldHistorySpecEntity(
    val historyType: String? = null,
) : EntityMapper<GoldHistorySpec> {

    override fun toModel(): GoldHistorySpec {
        return GoldHistorySpec(
            historyType = historyType.orEmpty(),
        )
    }

    companion object {
        fun fromModel(model: GoldHistorySpec): GoldHistorySpecEntity {
            return GoldHistorySpecEntity(
                historyType = model.historyType,
            )
        }
    }
}
