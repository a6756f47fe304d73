package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Class AxisChart
 * Used for Data Class
 */
@Parcelize
data class AxisChart(
        val title: String = "",
        val value: BigDecimal = DecimalDefaults.defaultValue(),
        val label: String = ""
) : Parcelable
