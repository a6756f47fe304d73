/*
 * Maps card expiration details between a nullable entity and the BankCardExpiration model, copying
 * the fields straight across in fromModel and filling gaps in toModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardExpiration
import mapper.EntityMapper
import extensions.orZero

data class BankCardExpirationEntity(
    val expireInShortenPeriodFormat: String? = null,
    val expirationMonthLeft: Int? = null,
    val renewalFastestMonthBeforeExpire: Int? = null,
) : EntityMapper<BankCardExpiration> {

    companion object {
        fun fromModel(model: BankCardExpiration) = BankCardExpirationEntity(
            expirationMonthLeft = model.expirationMonthLeft,
            expireInShortenPeriodFormat = model.expireInShortenPeriodFormat,
            renewalFastestMonthBeforeExpire = model.renewalFastestMonthBeforeExpire
        )
    }

    /**
     * The period text uses the standard orEmpty, so a null becomes an empty string, while the two
     * month counts go through orZero.
     */
    override fun toModel(): BankCardExpiration = BankCardExpiration(
        expirationMonthLeft = expirationMonthLeft.orZero(),
        expireInShortenPeriodFormat = expireInShortenPeriodFormat.orEmpty(),
        renewalFastestMonthBeforeExpire = renewalFastestMonthBeforeExpire.orZero()
    )
}
