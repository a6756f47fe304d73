/*
 * Maps minimum, maximum and multiplier amount limits between the nullable entity and the
 * AmountConstraint model, keeping all three as BigDecimal.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AmountConstraint
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

data class AmountConstraintEntity(
    val minimum: BigDecimal? = null,
    val maximum: BigDecimal? = null,
    val multiplier: BigDecimal? = null
): EntityMapper<AmountConstraint> {
    /**
     * Each limit goes through orZero on its own, and nothing here checks that minimum is at most
     * maximum or that multiplier is non-zero.
     */
    override fun toModel(): AmountConstraint = AmountConstraint(
        minimum = minimum.orZero(),
        maximum = maximum.orZero(),
        multiplier = multiplier.orZero()
    )

    companion object {
        fun fromModel(model: AmountConstraint): AmountConstraintEntity = AmountConstraintEntity(
            minimum = model.minimum,
            maximum = model.maximum,
            multiplier = model.multiplier
        )
    }
}
