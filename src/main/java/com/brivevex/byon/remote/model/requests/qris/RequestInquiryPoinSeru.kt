/*
 * Builds the request body for a QRIS points inquiry from a QrisInquiryEntity, turning its bill,
 * admin fee and tip into RequestAmount values with an amount and a currency code. When Gson
 * serializes it, the amount goes through StringToBigDecimalTypeAdapter and the currency is written
 * under the key "ccy".
 */
package com.brivevex.byon.remote.model.requests.qris

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.QrisInquiryEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import extensions.orZero
import java.math.BigDecimal

data class RequestInquiryPoinSeru(
    val tipAmount: RequestAmount? = null,
    val billAmount: RequestAmount? = null,
    val adminFee: RequestAmount? = null
) {

    data class RequestAmount(
        @JsonAdapter(StringToBigDecimalTypeAdapter::class)
        val value: BigDecimal? = null,
        @SerializedName("ccy")
        val currency: String? = null
    ) {

        companion object {
            /**
             * A null entity or a null value becomes zero through orZero, while currency stays null
             * whenever the entity or its currency is null.
             */
            fun fromEntity(entity: AmountEntity?) = RequestAmount(
                value = entity?.value.orZero(),
                currency = entity?.currency?.code
            )
        }
    }

    /**
     * The tip comes only from the tip's fixedAmount, so a null tip also yields a zero amount.
     */
    companion object {
        // Missing amounts still produce an empty RequestAmount.
        fun fromEntity(entity: QrisInquiryEntity?) = RequestInquiryPoinSeru(
            billAmount = RequestAmount.fromEntity(entity?.billAmount),
            adminFee = RequestAmount.fromEntity(entity?.adminFee),
            tipAmount = RequestAmount.fromEntity(entity?.tip?.fixedAmount)
        )
    }
}
