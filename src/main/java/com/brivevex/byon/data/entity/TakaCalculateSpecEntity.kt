/*
 * Converts the two amounts and the tenor of a Taka calculation spec between the nullable entity
 * and the domain model. Both amounts go through AmountEntity in each direction. toModel replaces a
 * missing amount with a default-constructed Amount and passes the tenor through orZero, while
 * fromModel copies the tenor as is.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.TakaCalculateSpec
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class TakaCalculateSpecEntity(
    val initialAmount: AmountEntity? = null,
    val targetAmount: AmountEntity? = null,
    val tenor: BigDecimal? = null
) : EntityMapper<TakaCalculateSpec> {

    override fun toModel(): TakaCalculateSpec =
        TakaCalculateSpec(
            initialAmount = initialAmount?.toModel() ?: Amount(),
            targetAmount = targetAmount?.toModel() ?: Amount(),
            tenor = tenor.orZero()
        )

    companion object {
        fun fromModel(
            model: TakaCalculateSpec
        ): TakaCalculateSpecEntity =
            TakaCalculateSpecEntity(
                initialAmount = AmountEntity.fromModel(model.initialAmount),
                targetAmount = AmountEntity.fromModel(model.targetAmount),
                tenor = model.tenor
            )
    }
}
