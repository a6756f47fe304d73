/*
 * Maps a promo code between its network model and PromoCodeEntity; all eight fields are nullable
 * strings copied by position in each direction.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PromoCodeEntity

data class RemotePromoCode(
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
     * Arguments are positional, so this order must match PromoCodeEntity's constructor.
     */
    fun toEntity() = PromoCodeEntity(
        code,
        title,
        interestRate,
        variantRate,
        tenorInfo,
        availabilityInfo,
        transactionId,
        campaignId
    )

    companion object {

        // A null entity yields an object with every field null.
        fun fromEntity(entity: PromoCodeEntity?) = RemotePromoCode(
            entity?.code,
            entity?.title,
            entity?.interestRate,
            entity?.variantRate,
            entity?.tenorInfo,
            entity?.availabilityInfo,
            entity?.transactionId,
            entity?.campaignId
        )
    }
}
