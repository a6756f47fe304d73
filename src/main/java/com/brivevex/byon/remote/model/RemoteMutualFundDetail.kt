/*
 * Holds a mutual fund detail as Gson reads it from JSON, and converts it to and from
 * MutualFundDetailEntity. Gson fills RemoteMutualFundDetail from the response, renaming keys
 * through SerializedName and reading most amount fields through StringToBigDecimalTypeAdapter.
 * toEntity then copies every field into the entity, passing nested lists and objects through their
 * own toEntity. The companion's fromEntity rebuilds a remote object from a stored entity. Both
 * directions use the same field names, so scalar values pass through either one unchanged.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundDetailEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor, and a key missing from the JSON leaves its property null instead of failing.
 * SerializedName binds a differently named key: for example, "listPerformance" fills
 * performanceList and "minUnitRemaining" fills minimumRemainUnit. Eight fields are read through
 * StringToBigDecimalTypeAdapter: totalAum, minLumpsump, minRecurring, minRedeem, minSwitch,
 * minimumRemainUnit, subsFee and balanceAmount. navAmount carries no adapter and uses Gson's
 * default BigDecimal reading.
 */
data class RemoteMutualFundDetail(
    @SerializedName("listPerformance")
    val performanceList: List<RemoteWealthPerformance>? = null,
    val productRiskProfile: String? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val totalAum: BigDecimal? = null,
    val totalAumFormatted: String? = null,
    val isAllowRecurring: Boolean? = null,
    @SerializedName("listAssetAllocation")
    val assetAllocations: List<RemoteAssetAllocation>? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val minLumpsump: BigDecimal? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val minRecurring: BigDecimal? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val minRedeem: BigDecimal? = null,
    val minRedeemUnit: String? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val minSwitch: BigDecimal? = null,
    val minSwitchUnit: String? = null,
    @SerializedName("urlProspektus")
    val urlProspectus: String? = null,
    val urlFundFactSheet: String? = null,
    val urlRiplay: String? = null,
    @SerializedName("urlIconMI")
    val iconUrl: String? = null,
    val productId: Int? = null,
    val info: RemoteTips? = null,
    @SerializedName("listClientCode")
    val clientCodes: List<RemoteClientCode>? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    @SerializedName("minUnitRemaining")
    val minimumRemainUnit: BigDecimal? = null,
    val isExpired: Boolean? = null,
    @SerializedName("expireDate")
    val expiredDate: String? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val subsFee: BigDecimal? = null,
    val wealthAsset: RemoteWealthAsset? = null,
    val bonds: RemoteBonds? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val balanceAmount: BigDecimal? = null,
    val startTimeInTime24: String? = null,
    val endTimeInTime24: String? = null,
    @SerializedName("maturityDate")
    val maturityDateInIso: String? = null,
    val navAmount: BigDecimal? = null,
    val navDate: String? = null,
    val productCategory: String? = null,
    val productCode: String? = null,
    val productCurrency: String? = null,
    val productName: String? = null,
    val suitabilityBit: Boolean? = null,
    val isAllowInsurance: Boolean? = null
) {

    // Copies each field one for one into the entity. List elements each go through their item's
    // toEntity, and info, wealthAsset and bonds convert through their own toEntity. The safe calls
    // keep a null list or object null instead of throwing, so an absent performanceList stays null
    // in the entity rather than becoming an empty list.
    fun toEntity(): MutualFundDetailEntity = MutualFundDetailEntity(
        performanceList = performanceList?.map { it.toEntity() },
        productRiskProfile = productRiskProfile,
        totalAum = totalAum,
        totalAumFormatted = totalAumFormatted,
        isAllowRecurring = isAllowRecurring,
        assetAllocations = assetAllocations?.map { it.toEntity() },
        minLumpsump = minLumpsump,
        minRecurring = minRecurring,
        minRedeem = minRedeem,
        minRedeemUnit = minRedeemUnit,
        minSwitch = minSwitch,
        minSwitchUnit = minSwitchUnit,
        urlProspectus = urlProspectus,
        urlFundFactSheet = urlFundFactSheet,
        urlRiplay = urlRiplay,
        iconUrl = iconUrl,
        info = info?.toEntity(),
        productId = productId,
        clientCodes = clientCodes?.map { it.toEntity() },
        minimumRemainUnit = minimumRemainUnit,
        isExpired = isExpired,
        expiredDate = expiredDate,
        subsFee = subsFee,
        wealthAsset = wealthAsset?.toEntity(),
        bonds = bonds?.toEntity(),
        balanceAmount = balanceAmount,
        startTimeInTime24 = startTimeInTime24,
        endTimeInTime24 = endTimeInTime24,
        maturityDateInIso = maturityDateInIso,
        navAmount = navAmount,
        navDate = navDate,
        productCategory = productCategory,
        productCode = productCode,
        productCurrency = productCurrency,
        productName = productName,
        suitabilityBit = suitabilityBit,
        isAllowInsurance = isAllowInsurance
    )

    // Holds the reverse conversion, which is called without an instance because it is what builds
    // one.
    companion object {

        // Accepts a null entity, and then every scalar and list field of the result is null, since
        // each read goes through a safe call. Lists are mapped only when present, with each
        // element going through its type's fromEntity. info, wealthAsset and bonds differ: their
        // possibly null entity is passed straight to the fromEntity of RemoteTips,
        // RemoteWealthAsset and RemoteBonds. What a missing nested entity becomes is therefore
        // decided there, not by a safe call as in toEntity.
        fun fromEntity(entity: MutualFundDetailEntity?): RemoteMutualFundDetail =
            RemoteMutualFundDetail(
                performanceList = entity?.performanceList?.map { RemoteWealthPerformance.fromEntity(it) },
                productRiskProfile = entity?.productRiskProfile,
                totalAum = entity?.totalAum,
                totalAumFormatted = entity?.totalAumFormatted,
                isAllowRecurring = entity?.isAllowRecurring,
                assetAllocations = entity?.assetAllocations?.map { RemoteAssetAllocation.fromEntity(it) },
                minLumpsump = entity?.minLumpsump,
                minRecurring = entity?.minRecurring,
                minRedeem = entity?.minRedeem,
                minRedeemUnit = entity?.minRedeemUnit,
                minSwitch = entity?.minSwitch,
                minSwitchUnit = entity?.minSwitchUnit,
                urlProspectus = entity?.urlProspectus,
                urlFundFactSheet = entity?.urlFundFactSheet,
                urlRiplay = entity?.urlRiplay,
                iconUrl = entity?.iconUrl,
                productId = entity?.productId,
                info = RemoteTips.fromEntity(entity?.info),
                clientCodes = entity?.clientCodes?.map { RemoteClientCode.fromEntity(it) },
                minimumRemainUnit = entity?.minimumRemainUnit,
                isExpired = entity?.isExpired,
                expiredDate = entity?.expiredDate,
                subsFee = entity?.subsFee,
                wealthAsset = RemoteWealthAsset.fromEntity(entity?.wealthAsset),
                bonds = RemoteBonds.fromEntity(entity?.bonds),
                balanceAmount = entity?.balanceAmount,
                startTimeInTime24 = entity?.startTimeInTime24,
                endTimeInTime24 = entity?.endTimeInTime24,
                maturityDateInIso = entity?.maturityDateInIso,
                navAmount = entity?.navAmount,
                navDate = entity?.navDate,
                productCategory = entity?.productCategory,
                productCode = entity?.productCode,
                productCurrency = entity?.productCurrency,
                productName = entity?.productName,
                suitabilityBit = entity?.suitabilityBit,
                isAllowInsurance = entity?.isAllowInsurance
            )
    }
}
