/*
 * Maps a credit card transaction history list between its entity and domain forms. Each element is
 * converted by TransactionCreditCardHistoryEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransactionCreditCardHistories
import com.brivevex.byon.domain.model.TransactionCreditCardHistory
import mapper.EntityMapper

data class TransactionCreditCardHistoriesEntity(
    val transactionList: List<TransactionCreditCardHistoryEntity>? = null
): EntityMapper<TransactionCreditCardHistories> {
    /**
     * A null list becomes an empty list, because the safe-call map yields null and orEmpty
     * replaces it. Element order is kept.
     */
    override fun toModel(): TransactionCreditCardHistories = TransactionCreditCardHistories(
        transactionList = transactionList?.map { entity -> entity.toModel() }.orEmpty()
    )

    companion object {
        fun fromModel(model: TransactionCreditCardHistories): TransactionCreditCardHistoriesEntity = TransactionCreditCardHistoriesEntity(
            transactionList = model.transactionList.map { history: TransactionCreditCardHistory -> TransactionCreditCardHistoryEntity.fromModel(history) }
        )
    }
}
