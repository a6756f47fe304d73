/*
 * Carries a time deposit summary as a Parcelable value so it can travel between Android
 * components; every property has a default, so an instance can be built with no arguments and
 * filled only with what the response supplies.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.payment.Description
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Parcelize generates the parcel code from the constructor properties, so Interest, Tenor and
 * Description must each be types the plugin can write.
 */
@Parcelize
data class ResponseSummaryTimeDeposito(
    val productCode: String = "",
    val productName: String = "",
    val interestRate: Double = 0.0,
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val sourceOfFundName: String = "",
    val maturity: String = "",
    val purposeName: String = "",
    val tncCode: String = "",
    val interestPayment: Interest = Interest(),
    val tenor: Tenor = Tenor(),
    val depositProductCode: String = "",
    val currency: String = "",
    val promoCode: String = "",
    val email: String = "",
    val summaries: List<Description> = emptyList()
) : Parcelable
