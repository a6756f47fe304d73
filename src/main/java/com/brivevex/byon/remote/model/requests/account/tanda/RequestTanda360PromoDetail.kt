/*
 * Builds a request body that wraps one promo's details, copied field by field from a
 * PromoCodeEntity. Callers use the outer fromEntity, which hands the entity to Promo.fromEntity
 * and wraps the result.
 */
package com.brivevex.byon.remote.model.requests.account.tanda

import com.brivevex.byon.data.entity.PromoCodeEntity

data class RequestTanda360PromoDetail(
    val promo: Promo? = null
) {

    companion object {
        fun fromEntity(
            entity: PromoCodeEntity?
        ): RequestTanda360PromoDetail {
            // Even for a null entity, promo is set to a Promo whose fields are all null, so this
            // factory never leaves promo null.
            return RequestTanda360PromoDetail(
                Promo.fromEntity(entity)
            )
        }
    }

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
        companion object {
            fun fromEntity(
                entity: PromoCodeEntity?
            ): Promo {
                // Arguments are positional, so their order must match the constructor's; swapping
                // two String fields would still compile.
                return Promo(
                    entity?.code,
                    entity?.title,
                    entity?.interestRate,
                    entity?.variantRate,
                    entity?.tenorInfo,
                    entity?.availabilityInfo,
                    entity?.campaignId,
                    entity?.isNeedDebitCard
                )
            }
        }
    }

}
