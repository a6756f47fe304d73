package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Trip
import mapper.EntityMapper

/**
 * Entity of data layer for [Trip] model
 *
 * @param countryDestination Country destination
 * @param departureDateInIso Departure date in ISO
 * @param returnDateInIso Return date in ISO
 */
data class TripEntity(
    val countryDestination: String? = null,
    val departureDateInIso: String? = null,
    val returnDateInIso: String? = null
) : EntityMapper<Trip> {
    /**
     * Missing values become empty strings, and the dates pass through as text without being parsed
     * or checked as ISO.
     */
    override fun toModel(): Trip {
        return Trip(
            countryDestination = countryDestination.orEmpty(),
            departureDateInIso = departureDateInIso.orEmpty(),
            returnDateInIso = returnDateInIso.orEmpty()
        )
    }

    companion object {
        /**
         * Copies the strings as they are, so a date that was absent comes back as an empty string.
         */
        fun fromModel(model: Trip): TripEntity {
            return TripEntity(
                countryDestination = model.countryDestination,
                departureDateInIso = model.departureDateInIso,
                returnDateInIso = model.returnDateInIso
            )
        }
    }
}
