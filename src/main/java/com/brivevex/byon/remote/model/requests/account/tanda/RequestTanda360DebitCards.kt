/*
 * Builds the request for Tanda 360 debit cards, which wraps one Promo copied field by field from a
 * PromoCodeEntity. The outer fromEntity hands the entity to Promo.fromEntity, so both levels share
 * a single mapping.
 */
package com.brivevex.byon.remote.model.requests.account.tanda

import com.brivevex.byon.data.entity.PromoCodeEntity

data class RequestTanda360DebitCards(
    val promo: Promo? = null
) {


    companion object {

        /**
         * A static function to create new RequestTanda360DebitCards instance.
         */
        fun fromEntity(entity: PromoCodeEntity?): RequestTanda360DebitCards {
            // A Promo is always created, even for a null entity, so the request carries a Promo
            // whose fields are all null, not a null promo.
            return RequestTanda360DebitCards(
                promo = Promo.fromEntity(entity)
            )
        }
    }


    /**
     * The interest and variant rates are carried as strings, in the same form the entity supplies
     * them.
     */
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

            /**
             * A static function to create new Promo instance.
             */
            fun fromEntity(entity: PromoCodeEntity?): Promo {
                // Each field copies the entity property of the same name, and any null is passed
                // on as null.
                return Promo(
                    code = entity?.code,
                    title = entity?.title,
                    interestRate = entity?.interestRate,
                    variantRate = entity?.variantRate,
                    tenorInfo = entity?.tenorInfo,
                    availabilityInfo = entity?.availabilityInfo,
                    campaignId = entity?.campaignId,
                    isNeedDebitCard = entity?.isNeedDebitCard
                )
            }
        }
    }
}
