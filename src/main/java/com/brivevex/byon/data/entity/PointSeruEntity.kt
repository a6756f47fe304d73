/*
 * Holds point counters, a url and two amounts as nullable fields and converts them to the domain
 * PointSeru and back; toModel fills each gap with a default, while fromModel copies the counters
 * and url directly.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.PointSeru
import mapper.EntityMapper
import decimals.DecimalDefaults

data class PointSeruEntity(
    val available: Int? = null,
    val accrued: Int? = null,
    val redeemed: Int? = null,
    val expired: Int? = null,
    val url: String? = null,
    val amount: AmountEntity? = null,
    val rate: AmountEntity? = null
) : EntityMapper<PointSeru> {
    /**
     * Counters pass through DecimalDefaults.orZero, url becomes an empty string and missing
     * amounts become Amount(), so a payload with every field null still yields a complete
     * PointSeru.
     */
    override fun toModel(): PointSeru {
        val available = DecimalDefaults.orZero(available)
        val accrued = DecimalDefaults.orZero(accrued)
        val redeemed = DecimalDefaults.orZero(redeemed)
        val expired = DecimalDefaults.orZero(expired)
        val url = url.orEmpty()
        val amount = amount?.toModel() ?: Amount()
        val rate = rate?.toModel() ?: Amount()

        return PointSeru(
            available = available,
            accrued = accrued,
            redeemed = redeemed,
            expired = expired,
            url = url,
            amount = amount,
            rate = rate
        )
    }

    companion object {
        /**
         * Amount and rate are always rebuilt as non-null AmountEntity objects, so a null nested
         * value does not survive a round trip.
         */
        fun fromModel(model: PointSeru): PointSeruEntity =
            PointSeruEntity(
                available = model.available,
                accrued = model.accrued,
                redeemed = model.redeemed,
                expired = model.expired,
                url = model.url,
                amount = AmountEntity.fromModel(model.amount),
                rate = AmountEntity.fromModel(model.rate)
            )
    }
}
