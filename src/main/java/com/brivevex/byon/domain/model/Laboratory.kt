/*
 * Plain value describing a laboratory by name, city, vendor and city type.
 */
package com.brivevex.byon.domain.model

data class Laboratory(
    val name: String = "",
    val city: String = "",
    val vendor: String = "",
    val cityType: String = ""
)
