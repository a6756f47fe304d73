/*
 * Converts a promo list response into a PromoCodesEntity by mapping each nested PromoCode to a
 * PromoCodeEntity in the same order.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.promo

import com.brivevex.byon.data.entity.PromoCodeEntity
import com.brivevex.byon.data.entity.PromoCodesEntity

data class ResponseGetTimeDepositPromoList(
    val promoCodes: List<PromoCode>? = null
) {
    fun toEntity(): PromoCodesEntity {
        // A null list stays null rather than becoming empty, and an empty list maps to an empty
        // list.
        return PromoCodesEntity(promoCodes = promoCodes?.map {
            it.toEntity()
        })
    }

    data class PromoCode(
        val code: String? = null,
        val title: String? = null,
        val interestRate: String? = null,
        val variantRate: String? = null,
        val tenorInfo: String? = null,
        val availabilityInfo: String? = null,
        val campaignId: String? = null
    ) {
        /**
         * Passes seven fields by name. transactionId is left out, so it takes the default that
         * PromoCodeEntity declares for it.
         */
        fun toEntity(): PromoCodeEntity {
            return PromoCodeEntity(
                code = code,
                title = title,
                interestRate = interestRate,
                variantRate = variantRate,
                tenorInfo = tenorInfo,
                availabilityInfo = availabilityInfo,
                campaignId = campaignId
            )
        }
    }
}
