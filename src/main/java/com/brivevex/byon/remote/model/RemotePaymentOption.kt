/*
 * Converts a payment option between remote and entity form. toEntity turns a null value into an
 * empty string and passes amount through orZero, while fromEntity copies both fields unchanged, so
 * a null value does not survive a round trip.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaymentOptionEntity
import extensions.orZero
import java.math.BigDecimal

data class RemotePaymentOption(
    val value: String? = null,
    val amount: BigDecimal? = null,
) {
    fun toEntity(): PaymentOptionEntity = PaymentOptionEntity(
        value = value.orEmpty(),
        amount = amount.orZero()
    )

    companion object {
        fun fromEntity(entity: PaymentOptionEntity?): RemotePaymentOption = RemotePaymentOption(
            value = entity?.value,
            amount = entity?.amount,
        )
    }
}
