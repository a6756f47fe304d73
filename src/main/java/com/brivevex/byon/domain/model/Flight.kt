/*
 * Plain flight record; every field is a string defaulting to empty.
 */
package com.brivevex.byon.domain.model

data class Flight constructor(
    val city: String = "",
    val airport: String = "",
    val number: String = "",
    val time: String = "",
    val cityType: String = "",
)
