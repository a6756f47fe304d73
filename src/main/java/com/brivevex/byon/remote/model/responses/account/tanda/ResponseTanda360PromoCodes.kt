/*
 * Turns a promo-code list response into data-layer entities: the outer toEntity converts each
 * Promo through Promo.toEntity, which copies every field across unchanged.
 */
package com.brivevex.byon.remote.model.responses.account.tanda

import com.brivevex.byon.data.entity.PromoCodeEntity
import com.brivevex.byon.data.entity.PromoCodesEntity

data class ResponseTanda360PromoCodes(
    val promoCodes: List<Promo>? = null
) {

    /**
     * A null promoCodes gives an entity with a null list rather than an empty one, while an empty
     * list stays empty.
     */
    fun toEntity() =
        PromoCodesEntity(
            promoCodes = promoCodes?.map { p ->
                p.toEntity()
            }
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

        // Nullable fields, isNeedDebitCard included, pass through as null with no defaults filled
        // in.
        fun toEntity() =
            PromoCodeEntity(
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
