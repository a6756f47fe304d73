/*
 * Maps a time deposit tenor, made of an option, an amount and a product code, between the domain
 * model and an entity with nullable fields; the option and amount go through their own entity
 * mappers.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.TimeDepositAmount
import com.brivevex.byon.domain.model.TimeDepositTenor
import mapper.EntityMapper

data class TimeDepositTenorEntity(
    val option: OptionEntity? = null,
    val amount: TimeDepositAmountEntity? = null,
    val depositProductCode: String? = null
) : EntityMapper<TimeDepositTenor> {
    companion object {
        /**
         * The product code is copied as is, while option and amount pass through their own
         * fromModel.
         */
        fun fromModel(model: TimeDepositTenor): TimeDepositTenorEntity =
            TimeDepositTenorEntity(
                option = OptionEntity.fromModel(model.option),
                amount = TimeDepositAmountEntity.fromModel(model.amount),
                depositProductCode = model.depositProductCode
            )
    }

    /**
     * Missing parts become a default Option, a default TimeDepositAmount or an empty product code
     * string.
     */
    override fun toModel(): TimeDepositTenor =
        TimeDepositTenor(
            option = option?.toModel() ?: Option(),
            amount = amount?.toModel() ?: TimeDepositAmount(),
            depositProductCode = depositProductCode.orEmpty()
        )
}
