/*
 * Copies the minimum, maximum and multiplier values straight across between this model and
 * AmountConstraintEntity. A null entity gives all three as null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountConstraintEntity
import java.math.BigDecimal

data class RemoteAmountConstraint(
    val minimum: BigDecimal? = null,
    val maximum: BigDecimal? = null,
    val multiplier: BigDecimal? = null,
) {

    fun toEntity(): AmountConstraintEntity =
        AmountConstraintEntity(minimum, maximum, multiplier)

    companion object {

        fun fromEntity(entity: AmountConstraintEntity?): RemoteAmountConstraint =
            RemoteAmountConstraint(entity?.minimum, entity?.maximum, entity?.multiplier)
    }
}
