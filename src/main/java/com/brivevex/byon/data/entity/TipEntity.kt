/*
 * Maps a tip, an allow flag, a percentage and a fixed amount, between the Tip domain model and an
 * entity with nullable fields, converting the fixed amount through AmountEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.Tip
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

data class TipEntity(
    val isAllow: Boolean? = null,
    val percentage: BigDecimal? = null,
    val fixedAmount: AmountEntity? = null
) : EntityMapper<Tip> {
    companion object {
        fun fromModel(model: Tip): TipEntity =
            TipEntity(
                isAllow = model.isAllow,
                percentage = model.percentage,
                fixedAmount = AmountEntity.fromModel(model.fixedAmount)
            )
    }

    /**
     * A null fixed amount becomes a default Amount, while the flag and percentage pass through
     * orFalse and orZero.
     */
    override fun toModel(): Tip =
        Tip(
            isAllow = isAllow.orFalse(),
            percentage = percentage.orZero(),
            fixedAmount = fixedAmount?.toModel() ?: Amount()
        )
}
