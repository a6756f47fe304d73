/*
 * Holds a fee and an actual fee as BigDecimal with their currency, copied field by field to and
 * from the entity with no rounding or validation.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.FeeConstraintEntity
import java.math.BigDecimal

data class RemoteFeeConstraint(
        val fee: BigDecimal? = null,
        val actualFee: BigDecimal? = null,
        val currency: String? = null
) {

    companion object {
        /**
         * A null entity gives a constraint with all three fields null.
         */
        fun fromEntity(entity: FeeConstraintEntity?): RemoteFeeConstraint {
            return RemoteFeeConstraint(
                    fee = entity?.fee,
                    actualFee = entity?.actualFee,
                    currency = entity?.currency
            )
        }
    }

    fun toEntity(): FeeConstraintEntity {
        return FeeConstraintEntity(
                fee = fee,
                actualFee = actualFee,
                currency = currency
        )
    }

}
