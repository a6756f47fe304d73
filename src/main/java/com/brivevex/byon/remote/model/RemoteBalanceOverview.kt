/*
 * Maps a balance overview between its remote model and the stored BalanceOverviewEntity. It copies
 * all five BigDecimal amounts field by field in both directions, with no conversion, rounding or
 * defaults.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BalanceOverviewEntity
import java.math.BigDecimal

data class RemoteBalanceOverview(
    val balance: BigDecimal? = null,
    val holdBalance: BigDecimal? = null,
    val availableBalance: BigDecimal? = null,
    val overdraftBalance: BigDecimal? = null,
    val outstandingUnit: BigDecimal? = null
) {

    companion object {

        /**
         * A null entity yields a model whose amounts are all null, so callers never get a null
         * result here.
         */
        fun fromEntity(balanceOverviewEntity: BalanceOverviewEntity?) =
            RemoteBalanceOverview(
                balance = balanceOverviewEntity?.balance,
                holdBalance = balanceOverviewEntity?.holdBalance,
                availableBalance = balanceOverviewEntity?.availableBalance,
                overdraftBalance = balanceOverviewEntity?.overdraftBalance,
                outstandingUnit = balanceOverviewEntity?.outstandingUnit
            )
    }

    /**
     * Null amounts pass through as null.
     */
    fun toEntity(): BalanceOverviewEntity {
        return BalanceOverviewEntity(
            balance = balance,
            holdBalance = holdBalance,
            availableBalance = availableBalance,
            overdraftBalance = overdraftBalance,
            outstandingUnit = outstandingUnit
        )
    }
}
