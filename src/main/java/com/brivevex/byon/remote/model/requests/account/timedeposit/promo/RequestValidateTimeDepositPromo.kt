/*
 * Builds the request for validating a time-deposit promo code by copying a stored time-deposit
 * spec field by field, with the promo details in a nested PromoCode. A null entity or null nested
 * promo never fails; it yields null fields instead.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.promo

import com.brivevex.byon.data.entity.PromoCodeEntity
import com.brivevex.byon.data.entity.TimeDepositSpecEntity
import java.math.BigDecimal

data class RequestValidateTimeDepositPromo(
    val depositProductCode: String? = null,
    val promoCode: PromoCode? = null,
    val currency: String? = null,
    val amount: BigDecimal? = null
) {
    companion object {
        /**
         * PromoCode.fromEntity is called even when entity is null, so promoCode is then a
         * PromoCode with every field null rather than null itself.
         */
        fun fromEntity(entity: TimeDepositSpecEntity?): RequestValidateTimeDepositPromo =
            RequestValidateTimeDepositPromo(
                entity?.depositProductCode,
                PromoCode.fromEntity(entity?.promoCode),
                entity?.currency,
                entity?.amount
            )
    }

    data class PromoCode(
        val code: String? = null,
        val title: String? = null,
        val interestRate: String? = null,
        val variantRate: String? = null,
        val tenorInfo: String? = null,
        val availabilityInfo: String? = null,
        val transactionId: String? = null,
        val campaignId: String? = null
    ) {
        companion object {
            /**
             * Copies the eight fields positionally in constructor order, so reordering the
             * constructor parameters would silently swap values of the same String type.
             */
            fun fromEntity(entity: PromoCodeEntity?): PromoCode =
                PromoCode(
                    entity?.code,
                    entity?.title,
                    entity?.interestRate,
                    entity?.variantRate,
                    entity?.tenorInfo,
                    entity?.availabilityInfo,
                    entity?.transactionId,
                    entity?.campaignId,
                )
        }
    }
}
