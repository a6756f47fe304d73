/*
 * Holds the minimum and maximum time-deposit amounts as nullable BigDecimal values and converts
 * them to and from the TimeDepositAmount domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TimeDepositAmount

import java.math.BigDecimal

import mapper.EntityMapper

import extensions.orDefault

data class TimeDepositAmountEntity(
    val minAmount: BigDecimal? = null,
    
    val maxAmount: BigDecimal? = null
) : EntityMapper<TimeDepositAmount> {
    companion object {
        fun fromModel(model: TimeDepositAmount): TimeDepositAmountEntity = TimeDepositAmountEntity(
            minAmount = model.minAmount,
            maxAmount = model.maxAmount
        )
    }
    
    /**
     * Each null bound is resolved through the orDefault extension before the model is built.
     */
    override fun toModel(): TimeDepositAmount = TimeDepositAmount(
        minAmount = minAmount.orDefault(),
        maxAmount = maxAmount.orDefault()
    )
}
