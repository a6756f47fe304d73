/*
 * Converts between the nullable profit-potential entity and the ProfitPotential domain model:
 * toModel fills each missing field with a default, and fromModel copies model values back
 * unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.ProfitPotential
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

/**
 * ProfitPotentialEntity
 *
 * @property amount [AmountEntity]
 * @property percentage [BigDecimal]
 * @property textColor [String]
 * @property date [String]
 */
data class ProfitPotentialEntity(
    val amount: AmountEntity? = null,
    val percentage: BigDecimal? = null,
    val textColor: String? = null,
    val date: String? = null
) : EntityMapper<ProfitPotential> {

    override fun toModel() = ProfitPotential(
        amount = amount?.toModel() ?: Amount(),
        percentage = percentage.orZero(),
        textColor = textColor.orEmpty(),
        date = date.orEmpty()
    )

    companion object {
        fun fromModel(model: ProfitPotential) = ProfitPotentialEntity(
            amount = AmountEntity.fromModel(model.amount),
            percentage = model.percentage,
            textColor = model.textColor,
            date = model.date
        )
    }
}
