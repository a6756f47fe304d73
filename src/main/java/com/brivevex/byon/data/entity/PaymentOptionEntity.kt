/*
 * Maps a payment option, a text value with a BigDecimal amount, between its nullable entity form
 * and the domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PaymentOption
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

data class PaymentOptionEntity(
    val value: String? = null,
    val amount: BigDecimal? = null
) : EntityMapper<PaymentOption> {
    override fun toModel(): PaymentOption {
        // A null value becomes an empty string and a null amount is passed through orZero before
        // reaching the model.
        return PaymentOption(
            value = value.orEmpty(),
            amount = amount.orZero()
        )
    }

    companion object {
        fun fromModel(model: PaymentOption): PaymentOptionEntity {
            return PaymentOptionEntity(
                value = model.value,
                amount = model.amount
            )
        }
    }
}
