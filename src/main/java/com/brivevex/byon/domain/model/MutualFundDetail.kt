package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import sn.DecimalDefaults

@Parcelize
data class MutualFundDetail(
    val performanceList: List<WealthPerformance> = emptyList(),
    val productRiskProfile: String = "",
    val totalAum: BigDecimal = DecimalDefaults.defaultAmount(),
    val totalAumFormatted: String = "",
    val isAllowRecurring: Boolean = false,
    val assetAllocations: List<AssetAllocation> = emptyList(),
    val minLumpsump: BigDecimal = DecimalDefaults.defaultAmount(),
    val minRecurring: BigDecimal = DecimalDefaults.defaultAmount(),
    val minRedeem: BigDecimal = DecimalDefaults.defaultAmount(),
    val minRedeemUnit: String = "",
    val minSwitch: BigDecimal = DecimalDefaults.defaultAmount(),
    val minSwitchUnit: String = "",
    val urlProspectus: String = "",
    val urlFundFactSheet: String = "",
    val urlRiplay: String = "",
    val iconUrl: String = "",
    val info: Tips = Tips(),
    val productId: Int = 0,
    val clientCodes: List<ClientCode> = emptyList(),
    val minimumRemainUnit: BigDecimal = DecimalDefaults.defaultAmount(),
    val isExpired: Boolean = false,
    val expiredDate: String = "",
    val subsFee: BigDecimal = DecimalDefaults.defaultAmount(),
    val wealthAsset: WealthAsset = WealthAsset(),
    val bonds: Bonds = Bonds(),
    val balanceAmount: BigDecimal = DecimalDefaults.defaultAmount(),
    val startTimeInTime24: String = "",
    val endTimeInTime24: String = "",
    val maturityDateInIso: String = "",
    val navAmount: BigDecimal = DecimalDefaults.defaultAmount(),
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
    val monthlySubs: BigDecimal = DecimalDefaults.defaultAmount()
) : Parcelable
