/*
 * Moves one asset allocation slice, made of its description, percentage and hex color string,
 * between AssetAllocationEntity and the remote form, field for field in both directions.
 * fromEntity in the companion reads an entity, toEntity builds a new one, and equals and hashCode
 * compare all three values.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AssetAllocationEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Remote model object for Asset Allocation
 */
data class RemoteAssetAllocation(
    @JsonFieldName("alokasiDesc")           val allocationDescription : String?     = null,
    @JsonFieldName("alokasiPercentage")     val allocationPercentage  : BigDecimal? = null,
    @JsonFieldName("color")                 val colorInHex            : String?     = null
) {

    companion object {

        /**
         * Passing null gives an allocation whose three fields are all null instead of throwing.
         */
        fun fromEntity(ent: AssetAllocationEntity?): RemoteAssetAllocation {
            return RemoteAssetAllocation(
                ent?.allocationDescription,
                ent?.allocationPercentage,
                ent?.colorInHex
            )
        }
    }


    // -------------------------------------------------------------------
    //  ENTITY MAPPING
    // -------------------------------------------------------------------
    fun toEntity(): AssetAllocationEntity {
        // Returns a new entity on each call; the percentage and the color are passed through as
        // they are, with no range check on the percentage and no format check on the color.
        return AssetAllocationEntity(
            allocationDescription = this.allocationDescription,
            allocationPercentage = this.allocationPercentage,
            colorInHex = this.colorInHex
        )
    }



    // -------------------------------------------------------------------
    //  OVERRIDE FUNCTIONS OBJECT
    // -------------------------------------------------------------------
    override fun toString(): String {
        return "RemoteAssetAllocation(allocationDescription=$allocationDescription, allocationPercentage=$allocationPercentage, colorInHex=$colorInHex)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteAssetAllocation) return false

        if (allocationDescription != other.allocationDescription) return false
        // BigDecimal equality includes scale, so percentages of 25.0 and 25.00 count as different
        // allocations.
        if (allocationPercentage != other.allocationPercentage) return false
        if (colorInHex != other.colorInHex) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, and each earlier partial result is multiplied by 31 before
        // the next field is added.
        var result = allocationDescription?.hashCode() ?: 0
        result = 31 * result + (allocationPercentage?.hashCode() ?: 0)
        result = 31 * result + (colorInHex?.hashCode() ?: 0)
        return result
    }
}
