/*
 * Maps a page of online transactions between this entity and the domain OnlineTransactionList.
 * Each list element goes through OnlineTransactionEntity in both directions, and pagination goes
 * through PaginationEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.OnlineTransactionList
import com.brivevex.byon.domain.model.Pagination

import mapper.EntityMapper

data class OnlineTransactionListEntity(
    val listTransaction: List<OnlineTransactionEntity>? = null,
    val pagination: PaginationEntity? = null
): EntityMapper<OnlineTransactionList> {

    companion object{
        fun fromModel(model: OnlineTransactionList): OnlineTransactionListEntity =
            OnlineTransactionListEntity(
                listTransaction = model.listTransaction.map { OnlineTransactionEntity.fromModel(it) },
                pagination = PaginationEntity.fromModel(model.pagination)
            )
    }
    /**
     * A null listTransaction yields an empty list, and each present element goes through
     * OnlineTransactionEntity.toModel, which fills its own missing fields with defaults.
     */
    override fun toModel(): OnlineTransactionList =
        OnlineTransactionList(
            listTransaction = listTransaction?.map{it.toModel()} ?: emptyList(),
            pagination = pagination?.toModel() ?: Pagination()
        )
}
