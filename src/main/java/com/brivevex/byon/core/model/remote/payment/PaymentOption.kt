/*
 * Parcelable value-and-amount pair that mirrors the domain PaymentOption, so it can travel through
 * Android bundles and intents.
 */
package com.brivevex.byon.core.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import com.brivevex.byon.domain.model.PaymentOption as PaymentOptionModel
import decimals.DecimalDefaults

@Parcelize
data class PaymentOption(
    val value: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    companion object {
        /**
         * Copies both fields straight from the domain model, with no conversion or validation.
         */
        fun fromModel(model: PaymentOptionModel): PaymentOption {
            return PaymentOption(
                value = model.value,
                amount = model.amount
            )
        }
    }
}
