/*
 * Converts a payment-method response into an OptionListEntity, mapping each PaymentMethod to an
 * OptionEntity in list order. A missing paymentMethods gives null options, while an empty list
 * gives an empty one.
 */
package com.brivevex.byon.remote.model.responses.card.kta

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.OptionListEntity
import json.JsonFieldName

data class ResponsePaymentMethodKtaDisbursement(
    val paymentMethods: List<PaymentMethod>? = null,
) {
    data class PaymentMethod(
        val code: String? = null,
        @JsonFieldName("value")
        val title: String? = null,
        val description: String? = null,
    ) {
        /**
         * The JSON key value fills title, while code becomes the entity's code.
         */
        fun toEntity() = OptionEntity(
            code = code,
            title = title,
            description = description
        )
    }

    fun toEntity() = OptionListEntity(
        options = paymentMethods?.map { it.toEntity() },
    )
}
