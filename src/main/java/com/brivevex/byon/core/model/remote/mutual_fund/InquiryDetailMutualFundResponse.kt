/*
 * Holds the mutual fund detail payload as a Parcelable data class whose properties are all
 * nullable and carry defaults. toModel turns it into a MutualFundDetail: it replaces nulls with
 * empty strings, false or empty lists, maps each nested list item through its own toModel, and
 * converts every Double amount to BigDecimal.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcelable
import com.brivevex.byon.domain.model.MutualFundDetail
import kotlinx.parcelize.Parcelize
import json.JsonFieldName
import java.math.BigDecimal
import extensions.orFalse
import extensions.orZero
import decimals.DecimalDefaults

/**
 * Parcelize generates the Parcelable implementation from the primary constructor properties,
 * including the var ones, so the whole object can be passed in a Bundle or Intent.
 */
@Parcelize
data class InquiryDetailMutualFundResponse(
    val dateExpired: String? = "",
    val isAllowRecurring: Boolean? = false,
    val isExpired: Boolean? = false,

    @field:JsonFieldName("listAssetAllocation")
    val allocationAssets: List<MutualFundAssetAllocation>? = listOf(),
    val listClientCode: List<ClientCode>? = listOf(),
    val listPerformance: List<MutualFundProductPerformance>? = listOf(),

    @field:JsonFieldName("minLumpsump")
    val minLumpSum: Double? = 0.0,
    val minRecurring: Double? = 0.0,
    val minRedeem: Double? = 0.0,
    val minSwitch: Double? = 0.0,
    val minRedeemUnit: String? = "",
    val minSwitchUnit: String? = "",
    val navAmount: Double? = 0.0,
    val navDate: String? = "",
    val productCategory: String? = "",
    val productCode: String? = "",
    val productCurrency: String? = "",
    val productId: Int? = 0,
    val productName: String? = "",
    val productRiskProfile: String? = "",
    val subsFee: Double? = 0.0,
    val suitabilityBit: Boolean? = false,
    val totalAum: Double? = 0.0,
    val totalAumFormatted: String? = "",

    val isAllowInsurance: Boolean? = false,
    val urlFundFactSheet: String? = "",

    @field:JsonFieldName("urlProspektus")
    val urlProspectus: String? = "",
    val urlRiplay: String? = "",

    var isEligibleInsurance: Boolean? = false,
    var limitInsuranceStatus: Boolean? = false,
    var insuranceVendorName: String? = "",
    var questions: List<Question>? = listOf(),
    var maxAgeProtection: Boolean? = false,
    var endDate: String? = "",
    var maturityDate: String? = "",
    var monthlySubs: BigDecimal? = DecimalDefaults.defaultValue(),
) : Parcelable {

    // Each Double goes through toString before toBigDecimal, so the BigDecimal keeps the short
    // decimal text rather than the exact binary value; for example, 0.1 becomes 0.1 instead of
    // 0.1000000000000000055511151231257827021181583404541015625. A null amount skips the
    // conversion and reaches orZero as null.
    fun toModel(): MutualFundDetail {
        // Several model names differ from the response's: dateExpired feeds expiredDate,
        // maturityDate feeds maturityDateInIso, allocationAssets feeds assetAllocations, and
        // minLumpSum feeds minLumpsump. Check these pairs when adding or renaming a field.
        return MutualFundDetail(
            performanceList = listPerformance?.map { it.toModel() } ?: emptyList(),
            productRiskProfile = productRiskProfile ?: "",

            totalAum = totalAum?.toString()?.toBigDecimal().orZero(),
            totalAumFormatted = totalAumFormatted ?: "",

            isAllowRecurring = isAllowRecurring.orFalse(),
            assetAllocations = allocationAssets?.map { it.toModel() } ?: emptyList(),

            minLumpsump = minLumpSum?.toString()?.toBigDecimal().orZero(),
            minRecurring = minRecurring?.toString()?.toBigDecimal().orZero(),
            minRedeem = minRedeem?.toString()?.toBigDecimal().orZero(),
            minRedeemUnit = minRedeemUnit ?: "",
            minSwitch = minSwitch?.toString()?.toBigDecimal().orZero(),
            minSwitchUnit = minSwitchUnit ?: "",

            urlProspectus = urlProspectus ?: "",
            urlFundFactSheet = urlFundFactSheet ?: "",
            urlRiplay = urlRiplay ?: "",

            productId = productId.orZero(),
            clientCodes = listClientCode?.map { it.toModel() } ?: emptyList(),
            isExpired = isExpired.orFalse(),
            expiredDate = dateExpired ?: "",

            subsFee = subsFee?.toString()?.toBigDecimal().orZero(),

            maturityDateInIso = maturityDate ?: "",
            navAmount = navAmount?.toString()?.toBigDecimal().orZero(),
            navDate = navDate ?: "",
            productCategory = productCategory ?: "",
            productCode = productCode ?: "",
            productCurrency = productCurrency ?: "",
            productName = productName ?: "",
            suitabilityBit = suitabilityBit.orFalse(),

            isAllowInsurance = isAllowInsurance.orFalse()
        )
    }
}
