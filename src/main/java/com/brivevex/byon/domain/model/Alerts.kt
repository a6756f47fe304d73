/*
 * Holds one page of Alert items with pagination, type and period.
 */
package com.brivevex.byon.domain.model

data class Alerts(
    val pagination: Pagination = Pagination(),
    val type: String = "",
    val alerts: List<Alert> = listOf(),
    val period: String = ""
)
