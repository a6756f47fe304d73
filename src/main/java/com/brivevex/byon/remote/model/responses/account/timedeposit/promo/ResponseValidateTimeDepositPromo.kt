/*
 * Turns a promo-code validation response into domain entities. The outer toEntity wraps the
 * converted promo in a TimeDepositSpecEntity. It hands the field-by-field copying to the nested
 * PromoCode.toEntity.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.promo

import com.brivevex.byon.data.entity.PromoCodeEntity
import com.brivevex.byon.data.entity.TimeDepositSpecEntity

data class ResponseValidateTimeDepositPromo(
    val promoCode: PromoCode? = null
) {
    fun toEntity(): TimeDepositSpecEntity {
        // If promoCode is null, the safe call yields null, so the spec entity is built with a null
        // promoCode instead of throwing.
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
        fun toEntity(): PromoCodeEntity {
            // Each field is copied across unchanged, nulls included. The rate strings are not
            // parsed or validated here.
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
