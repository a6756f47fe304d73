/*
 * Immutable, Parcelable holder for the values of one application form, so it can travel through
 * Android Bundles and Intents. Every property has a default, so ApplyGiroSpec() builds an empty
 * spec that callers fill step by step with copy().
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Parcelize generates the Parcel code from the constructor properties, so BaseCurrency, Address
 * and Option must also be Parcelable.
 */
@Parcelize
data class ApplyGiroSpec(
    val baseCurrencies: List<BaseCurrency> = listOf(),
    val name: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val address: Address = Address(),
    val isNpwpExist: Boolean = false,
    val minimumCurrency: Int = 0,
    val initialDeposit: BigDecimal = DecimalDefaults.defaultValue(),
    val selectedCurrencyCode: String = "",
    val referenceNumber: String = "",
    val npwpNumber: String = "",
    val currencyCodes: List<String> = listOf(),
    val sourceOfFund: Option = Option(),
    val purpose: Option = Option(),
    val atmProposal: Option = Option(),
    val atmDelivery: Option = Option(),
    val tncCode: String = ""
) : Parcelable
