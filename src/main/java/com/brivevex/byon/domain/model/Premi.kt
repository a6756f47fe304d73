package com.brivevex.byon.domain.model

import android.os.Parcelable
import decimal.DecimalDefaults
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so Premi() gives zero amounts; totalAmount is stored as given, not
 * summed here.
 */
@Parcelize
data class Premi(

    val amount: BigDecimal = DecimalDefaults.zero(),

    val unit: String = "",

    val adminFee: BigDecimal = DecimalDefaults.zero(),

    val planCode: String = "",

    val returnOnPremium: BigDecimal = DecimalDefaults.zero(),

    val additionalFeeList: List<AdditionalFee> = emptyList(),

    val totalAmount: BigDecimal = DecimalDefaults.zero(),

    ) : Parcelable
