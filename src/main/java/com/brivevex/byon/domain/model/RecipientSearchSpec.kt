/*
 * Bundles a search keyword, category, menu and pagination into one query value.
 */
package com.brivevex.byon.domain.model

data class RecipientSearchSpec(
    val keyword: String = "",
    val category: String = "",
    val menu: Menu = Menu(),
    val pagination: Pagination = Pagination()
)
