/*
 * Copies the minimum and maximum BigDecimal amounts unchanged between this remote model and
 * TimeDepositAmountEntity; fromEntity maps a null entity to both bounds null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TimeDepositAmountEntity

import java.math.BigDecimal

data class RemoteTimeDepositAmount(val minAmount: BigDecimal? = null, val maxAmount: BigDecimal? = null) {
    fun toEntity() = TimeDepositAmountEntity(
        minAmount = minAmount,
        maxAmount = maxAmount)

    companion object {
        fun fromEntity(entity: TimeDepositAmountEntity?) = RemoteTimeDepositAmount(
            minAmount = entity?.minAmount,
            maxAmount = entity?.maxAmount)
    }
}
