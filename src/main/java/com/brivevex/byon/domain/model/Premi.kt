/*
 * Carries a plan's amounts, fees and codes as a Parcelable value, with defaults so it can be built
 * without any argument.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Each BigDecimal defaults to DecimalDefaults.defaultValue(), each String to empty, and the fee
 * list to empty.
 */
@Parcelize
data class Premi(

    val amount: BigDecimal = DecimalDefaults.defaultValue(),

    val unit: String = "",

    val adminFee: BigDecimal = DecimalDefaults.defaultValue(),

    val planCode: String = "",

    val returnOnPremium: BigDecimal = DecimalDefaults.defaultValue(),

    val additionalFeeList: List<AdditionalFee> = emptyList(),

    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),

    ) : Parcelable
