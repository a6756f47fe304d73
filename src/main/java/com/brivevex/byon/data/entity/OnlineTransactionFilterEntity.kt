/*
 * Maps a transaction filter between its nullable entity form and the domain
 * OnlineTransactionFilter. fromModel copies the account list, the filter list, both date strings
 * and the card number straight across, and converts only pagination through PaginationEntity.
 * toModel reverses this, turning each null into an empty list, an empty string or a default
 * Pagination.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.OnlineTransactionFilter
import com.brivevex.byon.domain.model.Pagination

import mapper.EntityMapper

data class OnlineTransactionFilterEntity (
    val selectedAccount : List<String>? = null,
    val selectedFilter : List<String>? = null,
    val startDate : String? = null,
    val endDate : String? = null,
    val pagination : PaginationEntity? = null,
    val cardNumber : String? = null

) : EntityMapper<OnlineTransactionFilter>{
    companion object {
        fun fromModel(model: OnlineTransactionFilter) : OnlineTransactionFilterEntity =
            OnlineTransactionFilterEntity(

                selectedAccount = model.selectedAccount,
                selectedFilter = model.selectedFilter,
                startDate = model.startDate,
                endDate = model.endDate,
                pagination = PaginationEntity.fromModel(model.pagination),
                cardNumber = model.cardNumber

            )
    }

    /**
     * Dates stay as raw strings here, so a null startDate becomes an empty string rather than a
     * parsed or default date.
     */
    override fun toModel(): OnlineTransactionFilter =
        OnlineTransactionFilter(
            selectedAccount = selectedAccount ?: emptyList(),
            selectedFilter = selectedFilter ?: emptyList(),
            startDate = startDate ?: "",
            endDate = endDate ?: "",
            pagination = pagination?.toModel() ?: Pagination(),
            cardNumber = cardNumber ?: ""

        )
}
