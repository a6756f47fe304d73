/*
 * Converts an amount and a currency code between the nullable data form and the domain Balance in
 * both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Balance
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class BalanceEntity(
    val amount: BigDecimal? = null,
    val currencyCode: String? = null
) : EntityMapper<Balance> {

    companion object {
        fun fromModel(model: Balance): BalanceEntity = BalanceEntity(
            amount = model.amount,
            currencyCode = model.currencyCode
        )
    }

    /**
     * A null currency code becomes an empty string, and the amount goes through orZero.
     */
    override fun toModel(): Balance = Balance(
        amount = amount.orZero(),
        currencyCode = currencyCode.orEmpty()
    )

}
