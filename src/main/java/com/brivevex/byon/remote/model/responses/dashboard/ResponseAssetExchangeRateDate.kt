/*
 * Wraps the date string from the JSON "date" field and passes it into an
 * AssetExchangeRateDateEntity unparsed and possibly null.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.AssetExchangeRateDateEntity
import json.JsonFieldName

data class ResponseAssetExchangeRateDate(
    @JsonFieldName("date")
    val dateInIso: String? = null
) {
    fun toEntity(): AssetExchangeRateDateEntity {
        return AssetExchangeRateDateEntity(
            dateInIso = dateInIso
        )
    }
}
