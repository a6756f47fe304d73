/*
 * Converts five BigDecimal balance figures between the nullable data form and the domain
 * BalanceOverview. fromModel assigns each field directly, while toModel passes every field through
 * orZero, so an entity built with only some of the figures still maps.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BalanceOverview
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class BalanceOverviewEntity(
    val balance: BigDecimal? = null,
    val holdBalance: BigDecimal? = null,
    val availableBalance: BigDecimal? = null,
    val overdraftBalance: BigDecimal? = null,
    val outstandingUnit: BigDecimal? = null
) : EntityMapper<BalanceOverview> {

    companion object {
        fun fromModel(model: BalanceOverview): BalanceOverviewEntity = BalanceOverviewEntity(
            balance = model.balance,
            holdBalance = model.holdBalance,
            availableBalance = model.availableBalance,
            overdraftBalance = model.overdraftBalance,
            outstandingUnit = model.outstandingUnit
        )
    }

    /**
     * No figure is derived from another here: the available balance is taken as given, not
     * computed from balance and hold.
     */
    override fun toModel(): BalanceOverview = BalanceOverview(
        balance = balance.orZero(),
        holdBalance = holdBalance.orZero(),
        availableBalance = availableBalance.orZero(),
        overdraftBalance = overdraftBalance.orZero(),
        outstandingUnit = outstandingUnit.orZero()
    )

}
