/*
 * Carries the three reposition amounts as nullable BigDecimal values and maps them to and from the
 * domain Reposition in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Reposition
import java.math.BigDecimal
import mapper.EntityMapper
import decimals.DecimalDefaults

data class RepositionEntity(
    val receiptAmount: BigDecimal? = null,

    val interest: BigDecimal? = null,

    val interestInAmount: BigDecimal? = null
) : EntityMapper<Reposition> {
    companion object {

        fun fromModel(model: Reposition): RepositionEntity {
            // The arguments are positional, so their order must match the constructor: receipt
            // amount, interest, then interest in amount.
            return RepositionEntity(
                model.receiptAmount,
                model.interest,
                model.interestInAmount
            )
        }
    }

    /**
     * Each null amount is replaced through DecimalDefaults.orZero, so the model never holds
     * null.
     */
    override fun toModel(): Reposition {
        return Reposition(
            receiptAmount = DecimalDefaults.orZero(receiptAmount),
            interest = DecimalDefaults.orZero(interest),
            interestInAmount = DecimalDefaults.orZero(interestInAmount)
        )
    }
}
