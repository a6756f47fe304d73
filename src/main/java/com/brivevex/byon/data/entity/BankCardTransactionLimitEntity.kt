/*
 * Converts the e-commerce and recurring transaction limits, both BigDecimal amounts, between this
 * nullable entity and the BankCardTransactionLimit domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardTransactionLimit
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

data class BankCardTransactionLimitEntity(
    val ecommerceAmount: BigDecimal? = null,
    val recurringAmount: BigDecimal? = null
) : EntityMapper<BankCardTransactionLimit> {

    /**
     * Both amounts go through orZero before they reach the model. fromModel below copies the model
     * amounts back unchanged.
     */
    override fun toModel(): BankCardTransactionLimit = BankCardTransactionLimit(
        ecommerceAmount = ecommerceAmount.orZero(),
        recurringAmount = recurringAmount.orZero()
    )

    companion object {
        fun fromModel(model: BankCardTransactionLimit) : BankCardTransactionLimitEntity = BankCardTransactionLimitEntity(
            ecommerceAmount = model.ecommerceAmount,
            recurringAmount = model.recurringAmount
        )
    }
}
