/*
 * Maps a nullable list of asset entities to and from the Financial model, element by element
 * through FinancialAssetEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Financial
import mapper.EntityMapper

data class FinancialEntity(
    val assets: List<FinancialAssetEntity>? = null
) : EntityMapper<Financial> {
    override fun toModel(): Financial {
        // A null assets list yields an empty list in the model.
        return Financial(
            assets = assets?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object {
        fun fromModel(model: Financial): FinancialEntity {
            return FinancialEntity(
                assets = model.assets.map { FinancialAssetEntity.fromModel(it) }
            )
        }
    }
}
