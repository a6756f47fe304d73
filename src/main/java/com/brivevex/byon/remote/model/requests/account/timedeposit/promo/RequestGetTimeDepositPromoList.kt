/*
 * Holds the product code, currency and amount for requesting the list of time deposit promos;
 * fromEntity copies them from a TimeDepositSpecEntity, leaving every field null when the entity is
 * null.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.promo

import com.brivevex.byon.data.entity.TimeDepositSpecEntity
import java.math.BigDecimal

data class RequestGetTimeDepositPromoList(
    val depositProductCode: String? = null,
    val currency: String? = null,
    val amount: BigDecimal? = null
) {
    companion object {
        fun fromEntity(entity: TimeDepositSpecEntity?): RequestGetTimeDepositPromoList {
            return RequestGetTimeDepositPromoList(
                entity?.depositProductCode,
                entity?.currency,
                entity?.amount
            )
        }
    }
}
