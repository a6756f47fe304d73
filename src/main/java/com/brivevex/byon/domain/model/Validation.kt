/*
 * Holds length and amount bounds for a value, carried in a Parcel between Android components.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Without arguments, the lengths are zero and both amounts come from DecimalDefaults.
 */
@Parcelize
data class Validation(
    val minimumLength: Int = 0,
    val maximumLength: Int = 0,
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumAmount: BigDecimal = DecimalDefaults.defaultValue(),
) : Parcelable
