/*
 * Converts between the nullable data-layer form of a transaction receipt and the domain
 * TransactionReceipt, handing the nested receipt to ReceiptEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TransactionReceipt
import mapper.EntityMapper

data class TransactionReceiptEntity(
    val receipt: ReceiptEntity? = null
) : EntityMapper<TransactionReceipt> {

    /**
     * A missing receipt becomes a default Receipt(), so the model never holds null.
     */
    override fun toModel(): TransactionReceipt {
        return TransactionReceipt(
            receipt = receipt?.toModel() ?: Receipt()
        )
    }

    companion object {
        fun fromModel(model: TransactionReceipt): TransactionReceiptEntity {
            return TransactionReceiptEntity(
                receipt = ReceiptEntity.fromModel(model.receipt)
            )
        }
    }
}
