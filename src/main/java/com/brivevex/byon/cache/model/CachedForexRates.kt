/*
 * Converts a rate snapshot between ForexRatesEntity and a cache model, handing each list item to
 * CachedForexRate's conversions.
 */
package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.ForexRatesEntity

data class CachedForexRates(
    val listOfRates: List<CachedForexRate>? = null,
    val note: String? = null,
    val timeCreatedInIso: String? = null,
) {
    companion object {

        fun fromEntity(entity: ForexRatesEntity?): CachedForexRates {
            // A null entity or list leaves listOfRates null, and an empty list stays empty. Each
            // item gets CachedForexRate's empty-currency default.
            return CachedForexRates(
                listOfRates = entity?.listOfRates?.map { CachedForexRate.fromEntity(it) },
                note = entity?.note,
                timeCreatedInIso = entity?.timeCreatedInIso,
            )
        }
    }

    fun toEntity(): ForexRatesEntity {
        return ForexRatesEntity(
            listOfRates = listOfRates?.map { it.toEntity() },
            note = note,
            timeCreatedInIso = timeCreatedInIso,
        )
    }
}
