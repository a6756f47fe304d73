/*
 * Builds the QRIS equivalent-rate request from an inquiry entity. The QR code is copied, and the
 * buy amount becomes a nested object with a BigDecimal value and a currency code.
 */
package com.brivevex.byon.remote.model.requests.qris

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.EquivalentRateInquiryEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import extensions.orZero

data class RequestEquivalentRate(
        val qrCode: String? = null,
        val buyAmount: RequestAmount? = null
) {

    data class RequestAmount(
            @JsonAdapter(StringToBigDecimalTypeAdapter::class)
            val value: BigDecimal? = null,
            @SerializedName("ccy")
            val currency: String? = null
    ) {
        companion object {
            /**
             * The value is passed through orZero rather than copied as is. The currency is read
             * from the nested currency entity's code and sent as "ccy".
             */
            fun fromEntity(entity: AmountEntity?): RequestAmount {
                return RequestAmount(
                        value = entity?.value.orZero(),
                        currency = entity?.currency?.code
                )
            }
        }
    }

    companion object {
        /**
         * buyAmount is never null here, because RequestAmount.fromEntity returns an object even
         * for a null amount.
         */
        fun fromEntity(entity: EquivalentRateInquiryEntity?): RequestEquivalentRate {
            return RequestEquivalentRate(
                    qrCode = entity?.qrCode,
                    buyAmount = RequestAmount.fromEntity(entity?.buyAmount)
            )
        }
    }
}
