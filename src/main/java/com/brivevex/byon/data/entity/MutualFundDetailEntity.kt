/*
 * Converts fund-detail data in both directions between a loosely filled entity, whose fields may
 * all be null, and the MutualFundDetail domain model. On the way in, toModel fills each missing
 * value with a default: orEmpty for strings, orZero for numbers, orFalse for booleans, an empty
 * list for lists, and a default-constructed Tips, WealthAsset or Bonds for nested objects. Nested
 * values that are present are converted by their own entity's toModel. fromModel goes the other
 * way and hands nested lists and objects to each entity type's fromModel. Because nulls are
 * replaced on the way in, a round trip does not keep them: a null productName comes back from
 * toModel and then fromModel as an empty string.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Bonds
import com.brivevex.byon.domain.model.MutualFundDetail
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.domain.model.WealthAsset
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields. Implementing EntityMapper lets callers get the domain model through toModel without
 * knowing this type.
 */
data class MutualFundDetailEntity(
    val performanceList: List<WealthPerformanceEntity>? = null,
    val productRiskProfile: String? = null,
    val totalAum: BigDecimal? = null,
    val totalAumFormatted: String? = null,
    val isAllowRecurring: Boolean? = null,
    val assetAllocations: List<AssetAllocationEntity>? = null,
    val minLumpsump: BigDecimal? = null,
    val minRecurring: BigDecimal? = null,
    val minRedeem: BigDecimal? = null,
    val minRedeemUnit: String? = null,
    val minSwitch: BigDecimal? = null,
    val minSwitchUnit: String? = null,
    val urlProspectus: String? = null,
    val urlFundFactSheet: String? = null,
    val urlRiplay: String? = null,
    val iconUrl: String? = null,
    val info: TipsEntity? = null,
    val productId: Int? = null,
    val clientCodes: List<ClientCodeEntity>? = null,
    val minimumRemainUnit: BigDecimal? = null,
    val isExpired: Boolean? = null,
    val expiredDate: String? = null,
    val subsFee: BigDecimal? = null,
    val wealthAsset: WealthAssetEntity? = null,
    val bonds: BondsEntity? = null,
    val balanceAmount: BigDecimal? = null,
    val startTimeInTime24: String? = null,
    val endTimeInTime24: String? = null,
    val maturityDateInIso: String? = null,
    val navAmount: BigDecimal? = null,
    val navDate: String? = null,
    val productCategory: String? = null,
    val productCode: String? = null,
    val productCurrency: String? = null,
    val productName: String? = null,
    val suitabilityBit: Boolean? = null,
    val isAllowInsurance: Boolean? = null
) : EntityMapper<MutualFundDetail> {

    // Builds the model field by field, so each argument must stay paired with the matching model
    // parameter. Safe calls mean nested toModel runs only on non-null values. For example, a null
    // performanceList yields emptyList(), while a list of two entities yields two models in the
    // same order, because map keeps order. A null info yields Tips() rather than a null.
    override fun toModel(): MutualFundDetail = MutualFundDetail(
        performanceList = performanceList?.map { it.toModel() } ?: emptyList(),
        productRiskProfile = productRiskProfile.orEmpty(),
        totalAum = totalAum.orZero(),
        totalAumFormatted = totalAumFormatted.orEmpty(),
        isAllowRecurring = isAllowRecurring.orFalse(),
        assetAllocations = assetAllocations?.map { it.toModel() } ?: emptyList(),
        minLumpsump = minLumpsump.orZero(),
        minRecurring = minRecurring.orZero(),
        minRedeem = minRedeem.orZero(),
        minRedeemUnit = minRedeemUnit.orEmpty(),
        minSwitch = minSwitch.orZero(),
        minSwitchUnit = minSwitchUnit.orEmpty(),
        urlProspectus = urlProspectus.orEmpty(),
        urlFundFactSheet = urlFundFactSheet.orEmpty(),
        urlRiplay = urlRiplay.orEmpty(),
        iconUrl = iconUrl.orEmpty(),
        info = info?.toModel() ?: Tips(),
        productId = productId.orZero(),
        clientCodes = clientCodes?.map { it.toModel() } ?: emptyList(),
        minimumRemainUnit = minimumRemainUnit.orZero(),
        isExpired = isExpired.orFalse(),
        expiredDate = expiredDate.orEmpty(),
        subsFee = subsFee.orZero(),
        wealthAsset = wealthAsset?.toModel() ?: WealthAsset(),
        bonds = bonds?.toModel() ?: Bonds(),
        balanceAmount = balanceAmount.orZero(),
        startTimeInTime24 = startTimeInTime24.orEmpty(),
        endTimeInTime24 = endTimeInTime24.orEmpty(),
        maturityDateInIso = maturityDateInIso.orEmpty(),
        navAmount = navAmount.orZero(),
        navDate = navDate.orEmpty(),
        productCategory = productCategory.orEmpty(),
        productCode = productCode.orEmpty(),
        productCurrency = productCurrency.orEmpty(),
        productName = productName.orEmpty(),
        suitabilityBit = suitabilityBit.orFalse(),
        isAllowInsurance = isAllowInsurance.orFalse()
    )

    // Placing fromModel here lets it be called on the type without an instance, as
    // MutualFundDetailEntity.fromModel(model), in the same way this code calls the other entity
    // types' fromModel.
    companion object {
        // Scalar fields are copied as they stand. Each list is rebuilt by mapping every element
        // through its entity's fromModel, and info, wealthAsset and bonds are always passed
        // through their entity's fromModel, never copied directly. Only navAmount, suitabilityBit
        // and isAllowInsurance also go through orZero or orFalse here, the same helpers toModel
        // applies to them.
        fun fromModel(model: MutualFundDetail): MutualFundDetailEntity = MutualFundDetailEntity(
            performanceList = model.performanceList.map { WealthPerformanceEntity.fromModel(it) },
            productRiskProfile = model.productRiskProfile,
            totalAum = model.totalAum,
            totalAumFormatted = model.totalAumFormatted,
            isAllowRecurring = model.isAllowRecurring,
            assetAllocations = model.assetAllocations.map { AssetAllocationEntity.fromModel(it) },
            minLumpsump = model.minLumpsump,
            minRecurring = model.minRecurring,
            minRedeem = model.minRedeem,
            minRedeemUnit = model.minRedeemUnit,
            minSwitch = model.minSwitch,
            minSwitchUnit = model.minSwitchUnit,
            urlProspectus = model.urlProspectus,
            urlFundFactSheet = model.urlFundFactSheet,
            urlRiplay = model.urlRiplay,
            iconUrl = model.iconUrl,
            info = TipsEntity.fromModel(model.info),
            productId = model.productId,
            clientCodes = model.clientCodes.map { ClientCodeEntity.fromModel(it) },
            minimumRemainUnit = model.minimumRemainUnit,
            isExpired = model.isExpired,
            expiredDate = model.expiredDate,
            subsFee = model.subsFee,
            wealthAsset = WealthAssetEntity.fromModel(model.wealthAsset),
            bonds = BondsEntity.fromModel(model.bonds),
            balanceAmount = model.balanceAmount,
            startTimeInTime24 = model.startTimeInTime24,
            endTimeInTime24 = model.endTimeInTime24,
            maturityDateInIso = model.maturityDateInIso,
            navAmount = model.navAmount.orZero(),
            navDate = model.navDate,
            productCategory = model.productCategory,
            productCode = model.productCode,
            productCurrency = model.productCurrency,
            productName = model.productName,
            suitabilityBit = model.suitabilityBit.orFalse(),
            isAllowInsurance = model.isAllowInsurance.orFalse()
        )
    }
}
