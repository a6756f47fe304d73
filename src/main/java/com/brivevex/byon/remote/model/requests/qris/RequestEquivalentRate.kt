package com.brivevex.byon.remote.model.requests.qris

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.EquivalentRateInquiryEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import kf.a_2
import kf.b_2
import sn.toDecimal

data class RequestEquivalentRate(
        val qrCode: String? = null,
        val buyAmount: RequestAmount? = null
) {

    data class RequestAmount(
            @a_2(StringToBigDecimalTypeAdapter::class)
            val value: BigDecimal? = null,
            @b_2("ccy")
            val currency: String? = null
    ) {
        companion object {
            /**
             * Only the currency's code is kept, not the whole currency entity; a null entity still
             * yields a RequestAmount.
             */
            fun fromEntity(entity: AmountEntity?): RequestAmount {
                return RequestAmount(
                        value = entity?.value.toDecimal(),
                        currency = entity?.currency?.code
                )
            }
        }
    }

    companion object {
        /**
         * Even with a null entity, buyAmount is non-null, because RequestAmount.fromEntity always
         * returns an object.
         */
        fun fromEntity(entity: EquivalentRateInquiryEntity?): RequestEquivalentRate {
            return RequestEquivalentRate(
                    qrCode = entity?.qrCode,
                    buyAmount = RequestAmount.fromEntity(entity?.buyAmount)
            )
        }
    }
}
