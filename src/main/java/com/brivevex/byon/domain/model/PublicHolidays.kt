/*
 * Holds holiday strings and a validity flag; by default the list is empty and the flag is false.
 */
package com.brivevex.byon.domain.model

data class PublicHolidays(
    val holidays: List<String> = emptyList(),
    val isValid: Boolean = false
)
