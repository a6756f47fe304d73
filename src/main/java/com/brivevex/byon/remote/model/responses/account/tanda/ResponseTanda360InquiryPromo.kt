/*
 * Maps a parsed promo inquiry response into an ApplyProductSpecEntity by wrapping the converted
 * promo. When the response has no promo, the entity's promo is null.
 */
package com.brivevex.byon.remote.model.responses.account.tanda

import com.brivevex.byon.data.entity.ApplyProductSpecEntity
import com.brivevex.byon.data.entity.PromoCodeEntity

/**
 * Response of the Tanda 360 promo inquiry
 */
data class ResponseTanda360InquiryPromo(
    val promo: Promo? = null
) {
    /**
     * Maps to the [ApplyProductSpecEntity]
     */
    fun toEntity() = ApplyProductSpecEntity(
        promo = promo?.toEntity()
    )

    data class Promo(
        val code: String? = null,
        val title: String? = null,
        val interestRate: String? = null,
        val variantRate: String? = null,
        val tenorInfo: String? = null,
        val availabilityInfo: String? = null,
        val campaignId: String? = null,
        val isNeedDebitCard: Boolean? = null
    ) {
        // Copies all eight fields one-to-one with no parsing, so the rates and tenor stay strings
        // exactly as received, and absent fields remain null.
        fun toEntity() = PromoCodeEntity(
            code = code,
            title = title,
            interestRate = interestRate,
            variantRate = variantRate,
            tenorInfo = tenorInfo,
            availabilityInfo = availabilityInfo,
            campaignId = campaignId,
            isNeedDebitCard = isNeedDebitCard
        )
    }
}
