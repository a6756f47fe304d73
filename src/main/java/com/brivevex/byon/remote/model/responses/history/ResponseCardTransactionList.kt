/*
 * Converts a paged card-transaction response into entities from the top down. The list's toEntity
 * maps the pagination and each Transaction group, each group maps its History rows, and each row
 * becomes a TransactionHistoryEntity. Absent lists or pagination stay null rather than becoming
 * empty.
 */
package com.brivevex.byon.remote.model.responses.history

import com.brivevex.byon.data.entity.OnlineTransactionEntity
import com.brivevex.byon.data.entity.OnlineTransactionListEntity
import com.brivevex.byon.data.entity.TransactionHistoryEntity
import com.brivevex.byon.remote.model.RemotePagination
import java.math.BigDecimal
import mapper.ToEntity

data class ResponseCardTransactionList(
    val listTransaction: List<Transaction>? = null,

    val pagination: RemotePagination? = null
) : ToEntity<OnlineTransactionListEntity> {

    data class Transaction(
        val title: String? = null,

        val histories: List<History>? = null
    ): ToEntity<OnlineTransactionEntity> {
        /**
         * Each History is converted in its original order; a null histories list gives null
         * histories, and an empty one gives an empty list.
         */
        override fun toEntity(): OnlineTransactionEntity =
            OnlineTransactionEntity(
                title = title,
                histories = histories?.map {
                    it.toEntity()
                }
            )
    }

    /**
     * One history row with every field nullable, so a row that lacks any value still converts.
     */
    data class History(
        val historyId: String? = null,

        val title: String? = null,

        val description: String? = null,

        val transactionStatus : String? = null,

        val amount: BigDecimal? = null,

        val accountCcy: String? = null,

        val sign: String? = null
    ): ToEntity<TransactionHistoryEntity> {

        /**
         * Field names differ from the entity: accountCcy becomes accountCurrency. The amount is passed through as is.
         */
        override fun toEntity(): TransactionHistoryEntity =
            TransactionHistoryEntity(
                historyId = historyId,
                sign = sign,
                amount = amount,
                accountCurrency = accountCcy,
                transactionStatus = transactionStatus,
                title = title,
                description = description
            )
    }

    /**
     * Named arguments keep this mapping independent of the entity constructor's parameter order;
     * pagination is converted only when present.
     */
    override fun toEntity(): OnlineTransactionListEntity =
        OnlineTransactionListEntity(
            pagination = pagination?.toEntity(),
            listTransaction = listTransaction?.map {
                it.toEntity()
            }
        )
}
