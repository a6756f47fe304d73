/*
 * Converts a list of transaction types between its nullable entity form and the
 * TransactionTypeList model, mapping each element through TransactionTypeEntity. toModel turns a
 * missing list into an empty one.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransactionTypeList
import mapper.EntityMapper

data class TransactionTypeListEntity(
    val transactionTypes: List<TransactionTypeEntity>? = null
) : EntityMapper<TransactionTypeList> {
    override fun toModel(): TransactionTypeList {
        return TransactionTypeList(transactionTypes?.map { it.toModel() }.orEmpty())
    }

    companion object {
        fun fromModel(model: TransactionTypeList): TransactionTypeListEntity {
            return TransactionTypeListEntity(
                model.transactionTypes.map { TransactionTypeEntity.fromModel(it) }
            )
        }
    }
}
