package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Class BalanceOverview
 * Used for Data Class
 */
@Parcelize
data class BalanceOverview(
        val balance: BigDecimal = DecimalDefaults.defaultValue(),
        val holdBalance: BigDecimal = DecimalDefaults.defaultValue(),
        val availableBalance: BigDecimal = DecimalDefaults.defaultValue(),
        val overdraftBalance: BigDecimal = DecimalDefaults.defaultValue(),
        val outstandingUnit: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable
