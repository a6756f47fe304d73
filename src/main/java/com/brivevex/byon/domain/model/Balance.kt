package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Class Balance
 * Used for Data Class
 */
@Parcelize
data class Balance(
        val amount: BigDecimal = DecimalDefaults.defaultValue(),
        val currencyCode: String = ""
) : Parcelable
