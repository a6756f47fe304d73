package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionInstallmentListEntity
import json.JsonFieldName

/**
 * Remote Transaction Installment List.
 *
 * object wrapper list
 *
 * @param installments list of installment
 */
public data class RemoteTransactionInstallmentList(
    @JsonFieldName("listTenor") val installments: List<RemoteTransactionInstallment>? = null
) {

    public companion object {

        /**
         * Create remote model from entity.
         *
         * @param entity entity model
         * @return [RemoteTransactionInstallmentList]
         */
        public fun fromEntity(entity: TransactionInstallmentListEntity?): RemoteTransactionInstallmentList {
            // A null entity or a null installments list both give null, not an empty list. An
            // empty list stays empty, and items keep their order.
            val remoteList: List<RemoteTransactionInstallment>? = entity?.installments?.let { list ->
                list.map { RemoteTransactionInstallment.fromEntity(it) }
            }

            // Never returns null, so callers always get a wrapper to read.
            return RemoteTransactionInstallmentList(
                installments = remoteList
            )
        }
    }

    /**
     * Create entity from remote model.
     *
     * @return entity of [TransactionInstallmentListEntity].
     */
    public fun toEntity(): TransactionInstallmentListEntity = TransactionInstallmentListEntity(
        installments = installments?.map { it.toEntity() }
    )
}
