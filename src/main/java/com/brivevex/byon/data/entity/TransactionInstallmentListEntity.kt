/*
 * Wraps a nullable list of installment entities and maps it to and from
 * TransactionInstallmentList, handing each element to TransactionInstallmentEntity's toModel or
 * fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransactionInstallmentList
import mapper.EntityMapper

data class TransactionInstallmentListEntity(
    val installments: List<TransactionInstallmentEntity>? = null
) : EntityMapper<TransactionInstallmentList> {

    /**
     * A null list gives an empty model list through orEmpty, and map keeps the element order.
     */
    override fun toModel(): TransactionInstallmentList {
        return TransactionInstallmentList(
            installments = installments?.map { it.toModel() }.orEmpty()
        )
    }

    companion object {
        /**
         * The result holds a non-null list, even when the model's list is empty.
         */
        fun fromModel(model: TransactionInstallmentList): TransactionInstallmentListEntity {
            return TransactionInstallmentListEntity(
                installments = model.installments.map { TransactionInstallmentEntity.fromModel(it) }
            )
        }
    }
}
