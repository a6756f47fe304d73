/*
 * Holds the detail of one investment product as an immutable, parcelable value: amounts, minimum
 * limits, document links, schedule strings, insurance flags and nested records. Every property has
 * a default, so an instance can be built with no arguments and filled through named arguments or
 * copy(). The BigDecimal fields start from DecimalDefaults.defaultValue().
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Parcelize writes and reads only primary-constructor properties, so a new field must go in this
 * constructor, and its type must be parcelable or otherwise supported by the plugin. Paired values
 * such as totalAum and totalAumFormatted are stored separately and nothing here keeps them in
 * sync.
 */
@Parcelize
data class MutualFundDetail(
    val performanceList: List<WealthPerformance> = emptyList(),
    val productRiskProfile: String = "",
    val totalAum: BigDecimal = DecimalDefaults.defaultValue(),
    val totalAumFormatted: String = "",
    val isAllowRecurring: Boolean = false,
    val assetAllocations: List<AssetAllocation> = emptyList(),
    val minLumpsump: BigDecimal = DecimalDefaults.defaultValue(),
    val minRecurring: BigDecimal = DecimalDefaults.defaultValue(),
    val minRedeem: BigDecimal = DecimalDefaults.defaultValue(),
    val minRedeemUnit: String = "",
    val minSwitch: BigDecimal = DecimalDefaults.defaultValue(),
    val minSwitchUnit: String = "",
    val urlProspectus: String = "",
    val urlFundFactSheet: String = "",
    val urlRiplay: String = "",
    val iconUrl: String = "",
    val info: Tips = Tips(),
    val productId: Int = 0,
    val clientCodes: List<ClientCode> = emptyList(),
    val minimumRemainUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val isExpired: Boolean = false,
    val expiredDate: String = "",
    val subsFee: BigDecimal = DecimalDefaults.defaultValue(),
    val wealthAsset: WealthAsset = WealthAsset(),
    val bonds: Bonds = Bonds(),
    val balanceAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val startTimeInTime24: String = "",
    val endTimeInTime24: String = "",
    val maturityDateInIso: String = "",
    val navAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val navDate: String = "",
    val productCategory: String = "",
    val productCode: String = "",
    val productCurrency: String = "",
    val productName: String = "",
    val suitabilityBit: Boolean = false,
    val isAllowInsurance: Boolean = false,
    val isEligibleInsurance: Boolean = false,
    val limitInsuranceStatus: Boolean = false,
    val insuranceVendorName: String = "",
    val questions: List<Question> = emptyList(),
    val maxAgeProtection: Boolean = false,
    val endDate: String = "",
    val monthlySubs: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable
