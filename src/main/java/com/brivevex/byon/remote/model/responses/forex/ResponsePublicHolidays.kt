/*
 * Copies the holiday strings and the working-day flag into a PublicHolidaysEntity.
 */
package com.brivevex.byon.remote.model.responses.forex

import com.brivevex.byon.data.entity.PublicHolidaysEntity

data class ResponsePublicHolidays(
    val holidays: List<String>? = null,
    val workingDay: Boolean? = null
) {
    /**
     * workingDay lands in the field named isValid, and a null flag stays null.
     */
    fun toEntity() = PublicHolidaysEntity(
        holidays = holidays,
        isValid = workingDay
    )
}
