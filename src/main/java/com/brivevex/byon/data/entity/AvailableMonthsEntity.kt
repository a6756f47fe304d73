/*
 * Maps a year and its list of month strings between the nullable data form and the domain
 * AvailableMonths.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AvailableMonths
import mapper.EntityMapper

data class AvailableMonthsEntity(
    val year: String? = null,
    val months: List<String>? = null
) : EntityMapper<AvailableMonths> {

    companion object {
        fun fromModel(model: AvailableMonths): AvailableMonthsEntity = AvailableMonthsEntity(
            year = model.year,
            months = model.months
        )
    }

    /**
     * A null year becomes an empty string and null months an empty list.
     */
    override fun toModel(): AvailableMonths = AvailableMonths(
        year = year.orEmpty(),
        months = months.orEmpty()
    )

}
