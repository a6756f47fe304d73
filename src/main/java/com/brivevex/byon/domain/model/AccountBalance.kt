/*
 * Immutable balance record for one currency, pairing hold and main balances with a percentage,
 * availability flag and text color; @Parcelize generates its Parcelable code.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import decimals.DecimalDefaults

@Parcelize
data class AccountBalance(
    val currency: Currency = Currency(),
    val holdBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val balance: BigDecimal = DecimalDefaults.defaultValue(),
    val isAvailable: Boolean = false,
    val percentage: BigDecimal = DecimalDefaults.defaultValue(),
    val textColor: String = ""
) : Parcelable
