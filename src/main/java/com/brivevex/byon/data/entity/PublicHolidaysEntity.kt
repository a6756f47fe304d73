/*
 * Maps a holiday list and a validity flag between a nullable entity and the PublicHolidays model.
 * toModel turns a null list into an empty list and passes the flag through orFalse, while
 * fromModel copies both values unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PublicHolidays
import mapper.EntityMapper
import extensions.orFalse

data class PublicHolidaysEntity(
    val holidays: List<String>? = null,
    val isValid: Boolean? = null
) : EntityMapper<PublicHolidays> {
    override fun toModel(): PublicHolidays {
        return PublicHolidays(
            holidays = holidays.orEmpty(),
            isValid = isValid.orFalse()
        )
    }

    companion object {
        fun fromModel(model: PublicHolidays): PublicHolidaysEntity {
            return PublicHolidaysEntity(
                holidays = model.holidays,
                isValid = model.isValid
            )
        }
    }
}
