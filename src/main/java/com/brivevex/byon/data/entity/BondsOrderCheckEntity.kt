/*
 * Carries a product code and an amount between the BondsOrderCheck model and this entity, with the
 * same conversion pattern as the other bond entities.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsOrderCheck
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class BondsOrderCheckEntity(
    val productCode: String? = null,
    val amount: BigDecimal? = null

) : EntityMapper<BondsOrderCheck> {

    /**
     * A null code becomes empty text, and a null amount goes through orZero.
     */
    override fun toModel(): BondsOrderCheck = BondsOrderCheck(
        productCode = productCode.orEmpty(),
        amount = amount.orZero()
    )

    companion object {

        fun fromModel(model: BondsOrderCheck): BondsOrderCheckEntity =
            BondsOrderCheckEntity(
                productCode = model.productCode,
                amount = model.amount
            )

    }

}
