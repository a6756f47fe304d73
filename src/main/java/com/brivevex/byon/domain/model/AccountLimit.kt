/*
 * Bundles a limit currency code, remaining and monthly amounts, and a flag to skip checking into
 * one Parcelable value.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import decimals.DecimalDefaults

@Parcelize
data class AccountLimit(
    val limitCurrency: String = "",
    val remainingLimit: BigDecimal = DecimalDefaults.defaultValue(),
    val monthlyLimit: BigDecimal = DecimalDefaults.defaultValue(),
    val isNoNeedToCheck: Boolean = false
) : Parcelable
