/*
 * Converts one online transaction group between its nullable data-layer form and the domain
 * OnlineTransaction, in both directions. toModel swaps each missing field for an empty default,
 * and the companion's fromModel builds the entity from a model by nesting the pagination, bank
 * account and history conversions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.OnlineTransaction
import com.brivevex.byon.domain.model.Pagination

import mapper.EntityMapper

data class OnlineTransactionEntity (
    val pagination : PaginationEntity? = null,
    val bankAccount : BankAccountEntity? = null,
    val type : String? = null,
    val histories : List<TransactionHistoryEntity>? = null,
    val title : String? = null
) : EntityMapper<OnlineTransaction> {
    /**
     * A null histories field becomes an empty list rather than null, so any later fromModel call
     * maps it back to an empty, non-null list.
     */
    override fun toModel(): OnlineTransaction =
        OnlineTransaction(
            pagination = pagination?.toModel() ?: Pagination(),
            histories = histories?.map { it.toModel() } ?: emptyList(),
            bankAccount = bankAccount?.toModel() ?: BankAccount(),
            type = type ?: "",
            title = title ?: ""
        )

    companion object {
        fun fromModel(model: OnlineTransaction): OnlineTransactionEntity =
            OnlineTransactionEntity(
                pagination = PaginationEntity.fromModel(model.pagination),
                histories = model.histories.map {
                    TransactionHistoryEntity.fromModel(it)
                },
                bankAccount = BankAccountEntity.fromModel(model.bankAccount),
                type = model.type,
                title = model.title
            )
    }
}
