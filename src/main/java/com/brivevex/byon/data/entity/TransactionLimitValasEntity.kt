/*
 * Holds a limit amount with its currency code and display text, mapping to and from
 * TransactionLimitValas.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransactionLimitValas
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

data class TransactionLimitValasEntity(
    val amount: BigDecimal? = null,
    val currencyCode: String? = null,
    val displayText: String? = null
) : EntityMapper<TransactionLimitValas> {

    /**
     * A null currencyCode or displayText becomes "" and a null amount goes through orZero.
     */
    override fun toModel(): TransactionLimitValas {
        return TransactionLimitValas(
            amount = amount.orZero(),
            currencyCode = currencyCode.orEmpty(),
            displayText = displayText.orEmpty()
        )
    }

    companion object {
        /**
         * Values copy straight across. BigDecimal is immutable, so sharing one amount object lets
         * neither side change the other's value.
         */
        fun fromModel(model: TransactionLimitValas): TransactionLimitValasEntity {
            return TransactionLimitValasEntity(
                amount = model.amount,
                currencyCode = model.currencyCode,
                displayText = model.displayText
            )
        }
    }
}
