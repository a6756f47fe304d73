/*
 * Converts asset allocation rows between the nullable entity and the AssetAllocation model;
 * fromModel copies the three fields unchanged and toModel replaces nulls.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AssetAllocation
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

data class AssetAllocationEntity(
    val allocationDescription: String? = null,
    val allocationPercentage: BigDecimal? = null,
    val colorInHex: String? = null
) : EntityMapper<AssetAllocation> {
    companion object {
        fun fromModel(model: AssetAllocation): AssetAllocationEntity {
            return AssetAllocationEntity(
                allocationDescription = model.allocationDescription,
                allocationPercentage = model.allocationPercentage,
                colorInHex = model.colorInHex
            )
        }
    }

    override fun toModel(): AssetAllocation {
        // A null percentage is resolved by the orDefault extension, while the description and
        // colour strings fall back to empty text.
        return AssetAllocation(
            allocationDescription = allocationDescription.orEmpty(),
            allocationPercentage = allocationPercentage.orDefault(),
            colorInHex = colorInHex.orEmpty()
        )
    }
}
