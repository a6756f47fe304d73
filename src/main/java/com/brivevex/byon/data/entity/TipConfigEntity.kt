/*
 * Maps tip settings, a fixed amount, a fixed percentage and two flags, between the TipConfig
 * domain model and an entity whose fields may be null.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TipConfig
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

data class TipConfigEntity(
    val fixedAmount: BigDecimal? = null,
    val fixedPercentage: BigDecimal? = null,
    val isAllow: Boolean? = null,
    val isClosedAmount: Boolean? = null
) : EntityMapper<TipConfig> {
    companion object {
        /**
         * Copies all four values one to one, with no nested mapping.
         */
        fun fromModel(model: TipConfig): TipConfigEntity =
            TipConfigEntity(
                fixedAmount = model.fixedAmount,
                fixedPercentage = model.fixedPercentage,
                isAllow = model.isAllow,
                isClosedAmount = model.isClosedAmount
            )
    }

    /**
     * Amounts are passed through orZero and flags through orFalse before TipConfig is built.
     */
    override fun toModel(): TipConfig =
        TipConfig(
            fixedAmount = fixedAmount.orZero(),
            fixedPercentage = fixedPercentage.orZero(),
            isAllow = isAllow.orFalse(),
            isClosedAmount = isClosedAmount.orFalse()
        )
}
