/*
 * Converts a Taka initial amount, its tenor and its two percentage fields between the nullable
 * entity and the domain model. toModel replaces a missing amount with a default-constructed Amount
 * and runs the tenor and both percentages through orZero. fromModel copies them unchanged and
 * wraps only the amount in AmountEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.TakaInitialAmount
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class TakaInitialAmountEntity(
    val amount: AmountEntity? = null,
    val tenor: BigDecimal? = null,
    val maximumPercentage: Int? = null,
    val minimumPercentage: Int? = null
) : EntityMapper<TakaInitialAmount> {

    /**
     * Nothing here checks minimumPercentage against maximumPercentage, so each one is converted on
     * its own.
     */
    override fun toModel(): TakaInitialAmount =
        TakaInitialAmount(
            amount = amount?.toModel() ?: Amount(),
            tenor = tenor.orZero(),
            maximumPercentage = maximumPercentage.orZero(),
            minimumPercentage = minimumPercentage.orZero()
        )

    companion object {
        fun fromModel(
            model: TakaInitialAmount
        ): TakaInitialAmountEntity =
            TakaInitialAmountEntity(
                amount = AmountEntity.fromModel(model.amount),
                tenor = model.tenor,
                maximumPercentage = model.maximumPercentage,
                minimumPercentage = model.minimumPercentage
            )
    }
}
