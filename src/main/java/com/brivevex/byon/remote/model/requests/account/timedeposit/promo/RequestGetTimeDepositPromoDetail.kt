/*
 * Builds the request for one time deposit promo's detail from a TimeDepositSpecEntity: the outer
 * fromEntity copies product code, currency and amount, and hands the entity's promo to
 * PromoCode.fromEntity. A null entity gives null top-level fields, but promoCode is still a
 * PromoCode object, with all of its own fields null.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.promo

import com.brivevex.byon.data.entity.PromoCodeEntity
import com.brivevex.byon.data.entity.TimeDepositSpecEntity
import java.math.BigDecimal

data class RequestGetTimeDepositPromoDetail(
    val depositProductCode: String? = null,
    val promoCode: PromoCode? = null,
    val currency: String? = null,
    val amount: BigDecimal? = null
) {
    data class PromoCode(
        val code: String? = null,
        val title: String? = null,
        val interestRate: String? = null,
        val variantRate: String? = null,
        val tenorInfo: String? = null,
        val availabilityInfo: String? = null,
        val campaignId: String? = null
    ) {
        companion object {
            fun fromEntity(entity: PromoCodeEntity?): PromoCode {
                // Arguments are positional, so they must stay in constructor order; reordering the
                // String fields above would silently swap values without a compile error.
                return PromoCode(
                    entity?.code,
                    entity?.title,
                    entity?.interestRate,
                    entity?.variantRate,
                    entity?.tenorInfo,
                    entity?.availabilityInfo,
                    entity?.campaignId
                )
            }
        }
    }

    companion object {
        fun fromEntity(entity: TimeDepositSpecEntity?): RequestGetTimeDepositPromoDetail {
            return RequestGetTimeDepositPromoDetail(
                entity?.depositProductCode,
                PromoCode.fromEntity(entity?.promoCode),
                entity?.currency,
                entity?.amount
            )
        }
    }
}
