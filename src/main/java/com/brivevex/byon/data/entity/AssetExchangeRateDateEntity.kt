/*
 * Wraps an ISO date string for storage and maps it to and from AssetExchangeRateDate.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AssetExchangeRateDate
import mapper.EntityMapper

data class AssetExchangeRateDateEntity(
    val dateInIso: String? = null
) : EntityMapper<AssetExchangeRateDate> {
    companion object {
        fun fromModel(model: AssetExchangeRateDate): AssetExchangeRateDateEntity {
            return AssetExchangeRateDateEntity(
                dateInIso = model.dateInIso
            )
        }
    }

    override fun toModel(): AssetExchangeRateDate {
        // The string is passed through unparsed, so a null becomes an empty string rather than a
        // parse error.
        return AssetExchangeRateDate(
            dateInIso = dateInIso.orEmpty()
        )
    }
}
