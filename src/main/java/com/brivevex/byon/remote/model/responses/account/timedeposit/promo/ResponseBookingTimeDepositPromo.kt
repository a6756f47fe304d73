/*
 * Converts a promo-code booking response into a TimeDepositSpecEntity. The outer toEntity hands
 * off to the nested PromoCode.toEntity, and every field is copied one-to-one, nulls included,
 * without parsing the rate strings.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.promo

import com.brivevex.byon.data.entity.PromoCodeEntity
import com.brivevex.byon.data.entity.TimeDepositSpecEntity

data class ResponseBookingTimeDepositPromo(
    val promoCode: PromoCode? = null
) {
    fun toEntity(): TimeDepositSpecEntity {
        // The safe call means a missing promoCode gives an entity whose promoCode is null instead
        // of throwing.
        return TimeDepositSpecEntity(promoCode = promoCode?.toEntity())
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
        /**
         * Copies all eight fields, including transactionId, which the list response's PromoCode
         * does not carry.
         */
        fun toEntity(): PromoCodeEntity {
            return PromoCodeEntity(
                code = code,
                title = title,
                interestRate = interestRate,
                variantRate = variantRate,
                tenorInfo = tenorInfo,
                availabilityInfo = availabilityInfo,
                transactionId = transactionId,
                campaignId = campaignId
            )
        }
    }
}
