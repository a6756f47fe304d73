package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransactionType
import mapper.EntityMapper

data class TransactionTypeEntity(
    /**
     * Code of option for transaction type.
     */
    val code: String? = null,

    /**
     * Value of option for transaction type.
     */
    val value: String? = null,

    /**
     * List of option transaction type.
     */
    val options: List<OptionEntity>? = null,

    ) : EntityMapper<TransactionType> {
    /**
     * A null options list maps to an empty list, so the model cannot tell absent options from
     * none.
     */
    override fun toModel(): TransactionType {
        return TransactionType(code.orEmpty(), value.orEmpty(), options?.map { it.toModel() }.orEmpty())
    }

    companion object {
        /**
         * Options are always set here, never null.
         */
        fun fromModel(model: TransactionType): TransactionTypeEntity {
            return TransactionTypeEntity(
                model.code,
                model.value,
                model.options.map { OptionEntity.fromModel(it) },
            )
        }
    }
}
