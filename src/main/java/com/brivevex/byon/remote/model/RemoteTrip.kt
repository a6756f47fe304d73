/*
 * Carries one trip of a travel notice on the wire and copies it field by field to and from
 * TripEntity. The date strings are passed through without parsing, under the JSON keys
 * departureDate and returnDate. A null entity gives a trip with all fields null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TripEntity
import com.google.gson.annotations.SerializedName

data class RemoteTrip(
    val countryDestination: String? = null,
    @SerializedName("departureDate") val departureDateInIso: String? = null,
    @SerializedName("returnDate") val returnDateInIso: String? = null,
) {
    fun toEntity(): TripEntity {
        return TripEntity(
            countryDestination = countryDestination,
            departureDateInIso = departureDateInIso,
            returnDateInIso = returnDateInIso,
        )
    }

    companion object {
        fun fromEntity(entity: TripEntity?): RemoteTrip {
            return RemoteTrip(
                countryDestination = entity?.countryDestination,
                departureDateInIso = entity?.departureDateInIso,
                returnDateInIso = entity?.returnDateInIso,
            )
        }
    }
}
