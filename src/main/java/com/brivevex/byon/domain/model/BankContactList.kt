/*
 * Bundles bank contacts with pagination; by default the list is empty.
 */
package com.brivevex.byon.domain.model

data class BankContactList(
    val recipients : List<BankContact> = emptyList(),
    val pagination: Pagination = Pagination(),
)
