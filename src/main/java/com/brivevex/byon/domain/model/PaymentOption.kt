/*
 * Pairs a payment option's text value with a decimal amount, parcelable so PaymentInquiry can
 * carry a list of them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Both fields have defaults, so it can be built with no arguments; amount then comes from
 * DecimalDefaults.defaultValue().
 */
@Parcelize
data class PaymentOption(
    val value: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
) : Parcelable
