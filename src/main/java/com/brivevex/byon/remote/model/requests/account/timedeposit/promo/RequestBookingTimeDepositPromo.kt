/*
 * Builds the request for booking a promo time deposit from a TimeDepositSpecEntity, with the promo
 * code nested as its own PromoCode object. One call to the outer fromEntity copies product code,
 * currency and amount and delegates the promo part to PromoCode.fromEntity, so both levels come
 * from that call.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.promo

import com.brivevex.byon.data.entity.PromoCodeEntity
import com.brivevex.byon.data.entity.TimeDepositSpecEntity
import java.math.BigDecimal

/**
 * [RequestBookingTimeDepositPromo] data transfer object untuk request booking time deposit promo
 */
data class RequestBookingTimeDepositPromo(
        val depositProductCode: String? = null,
        val promoCode: PromoCode? = null,
        val currency: String? = null,
        val amount: BigDecimal? = null
) {

    companion object {

        /**
         * Never returns null: with a null entity every field here is null, yet promoCode still
         * holds a PromoCode whose fields are all null, since PromoCode.fromEntity is called with
         * null.
         */
        fun fromEntity(entity: TimeDepositSpecEntity?): RequestBookingTimeDepositPromo {
            return RequestBookingTimeDepositPromo(
                    depositProductCode = entity?.depositProductCode,
                    promoCode = PromoCode.fromEntity(entity?.promoCode),
                    currency = entity?.currency,
                    amount = entity?.amount
            )
        }
    }

    /**
     * [PromoCode] data class
     */
    data class PromoCode(
            val code: String? = null,
            val title: String? = null,
            val interestRate: String? = null,
            val variantRate: String? = null,
            val tenorInfo: String? = null,
            val availabilityInfo: String? = null,
            val campaignId: String? = null
    ) {

        companion object {

            /**
             * Copies all seven fields one to one from PromoCodeEntity; a null entity gives a
             * PromoCode with every field null.
             */
            fun fromEntity(entity: PromoCodeEntity?): PromoCode {
                return PromoCode(
                        code = entity?.code,
                        title = entity?.title,
                        interestRate = entity?.interestRate,
                        variantRate = entity?.variantRate,
                        tenorInfo = entity?.tenorInfo,
                        availabilityInfo = entity?.availabilityInfo,
                        campaignId = entity?.campaignId
                )
            }
        }
    }
}
