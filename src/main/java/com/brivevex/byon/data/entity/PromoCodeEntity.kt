/*
 * Converts one promo code between its nullable entity form and the PromoCode domain model. toModel
 * supplies a default for each of the nine fields, and fromModel copies each model field straight
 * across, so a model converted to an entity and back keeps the same values.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PromoCode
import extensions.orFalse
import mapper.EntityMapper

/**
 * PromoCodeEntity
 *
 * @property code [String]
 * @property title [String]
 * @property interestRate [String]
 * @property variantRate [String]
 * @property tenorInfo [String]
 * @property availabilityInfo [String]
 * @property transactionId [String]
 * @property campaignId [String]
 * @property isNeedDebitCard [Boolean]
 */
data class PromoCodeEntity(
    val code: String? = null,
    val title: String? = null,
    val interestRate: String? = null,
    val variantRate: String? = null,
    val tenorInfo: String? = null,
    val availabilityInfo: String? = null,
    val transactionId: String? = null,
    val campaignId: String? = null,
    val isNeedDebitCard: Boolean? = null
) : EntityMapper<PromoCode> {

    /**
     * The eight string fields fall back to an empty string via orEmpty, while the only Boolean,
     * isNeedDebitCard, is passed through orFalse.
     */
    override fun toModel() = PromoCode(
        code = code.orEmpty(),
        title = title.orEmpty(),
        interestRate = interestRate.orEmpty(),
        variantRate = variantRate.orEmpty(),
        tenorInfo = tenorInfo.orEmpty(),
        availabilityInfo = availabilityInfo.orEmpty(),
        transactionId = transactionId.orEmpty(),
        campaignId = campaignId.orEmpty(),
        isNeedDebitCard = isNeedDebitCard.orFalse()
    )

    companion object {
        // A field added to both classes must also be listed here, because the entity's null
        // defaults would otherwise leave it unset without a compile error.
        fun fromModel(model: PromoCode) = PromoCodeEntity(
            code = model.code,
            title = model.title,
            interestRate = model.interestRate,
            variantRate = model.variantRate,
            tenorInfo = model.tenorInfo,
            availabilityInfo = model.availabilityInfo,
            transactionId = model.transactionId,
            campaignId = model.campaignId,
            isNeedDebitCard = model.isNeedDebitCard
        )
    }
}
