/*
 * Converts fee constraint data between a nullable entity form and the FeeConstraint model. toModel
 * fills absent values with defaults: zero amounts, an empty currency and an empty Tips. fromModel
 * copies model values back and wraps the description through TipsEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.FeeConstraint
import com.brivevex.byon.domain.model.Tips
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class FeeConstraintEntity(
    val minimumAmount: BigDecimal? = null,
    val fee: BigDecimal? = null,
    val actualFee: BigDecimal? = null,
    val currency: String? = null,
    val description: TipsEntity? = null
) : EntityMapper<FeeConstraint> {

    /**
     * A null description becomes a default Tips instead of passing null into the model.
     */
    override fun toModel(): FeeConstraint = FeeConstraint(
        minimumAmount.orZero(),
        fee.orZero(),
        actualFee.orZero(),
        currency.orEmpty(),
        description?.toModel() ?: Tips()
    )

    companion object {
        fun fromModel(model: FeeConstraint): FeeConstraintEntity = FeeConstraintEntity(
            minimumAmount = model.minimumAmount,
            fee = model.fee,
            actualFee = model.actualFee,
            currency = model.currency,
            description = TipsEntity.fromModel(model.description)
        )
    }
}
