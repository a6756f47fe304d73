package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionTypeListEntity
import json.JsonFieldName

/**
 * Remote Transaction Type List.
 */
public data class RemoteTransactionTypeList(
    @JsonFieldName("transactionType") val transactionTypes: List<RemoteTransactionType>? = null
) {

    public companion object {

        /**
         * Create remote model from entity.
         *
         * @param entity entity model
         * @return [RemoteTransactionTypeList]
         */
        public fun fromEntity(entity: TransactionTypeListEntity?): RemoteTransactionTypeList {
            // A null entity or null transactionTypes give null, not an empty list. Each type is
            // converted in order, including its nested options.
            val remoteList: List<RemoteTransactionType>? = entity?.transactionTypes?.let { list ->
                list.map { RemoteTransactionType.fromEntity(it) }
            }

            // Never returns null; a null entity gives a wrapper with a null list.
            return RemoteTransactionTypeList(
                transactionTypes = remoteList
            )
        }
    }

    /**
     * Create entity from remote model.
     *
     * @return entity of [TransactionTypeListEntity].
     */
    public fun toEntity(): TransactionTypeListEntity = TransactionTypeListEntity(
        transactionTypes = transactionTypes?.map { it.toEntity() }
    )
}
