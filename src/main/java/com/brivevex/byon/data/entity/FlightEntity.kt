/*
 * Holds flight details as nullable strings and converts them to and from the Flight model, turning
 * each missing field into an empty string on the way in.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Flight
import mapper.EntityMapper

data class FlightEntity(
    val city: String? = null,
    val airport: String? = null,
    val number: String? = null,
    val time: String? = null,
    val cityType: String? = null
) : EntityMapper<Flight> {
    override fun toModel(): Flight {
        // Arguments are positional, so their order must match Flight's constructor parameters.
        return Flight(
            city.orEmpty(),
            airport.orEmpty(),
            number.orEmpty(),
            time.orEmpty(),
            cityType.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: Flight): FlightEntity {
            return FlightEntity(
                city = model.city,
                airport = model.airport,
                number = model.number,
                time = model.time,
                cityType = model.cityType
            )
        }
    }
}
