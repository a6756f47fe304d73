/*
 * Holds a list of currency strings, defaulting to an empty list.
 */
package com.brivevex.byon.domain.model

data class SourceOfFundSpec(
    val currencies: List<String> = emptyList()
)
