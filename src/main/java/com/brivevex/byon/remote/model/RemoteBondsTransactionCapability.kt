/*
 * Holds a bonds product's transaction capability as parsed by Gson, and converts it to and from
 * BondsTransactionCapabilityEntity. Every field is nullable with a null default, so a key missing
 * from the JSON leaves that field null. toEntity copies the flat fields one to one and converts
 * each nested remote object through its own toEntity. It also packs the currency and trading
 * window into a BondsInquiryEntity. fromEntity reverses the mapping but reads the trading window
 * back from that inquiry object, so the inquiry is what carries the start and end times through a
 * round trip.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsInquiryEntity
import com.brivevex.byon.data.entity.BondsTransactionCapabilityEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RemoteBondsTransactionCapability(
    val isAllowPurchase: Boolean? = null,
    val isAllowSell: Boolean? = null,
    val isAllowRon: Boolean? = null,
    @SerializedName("cifId")
    val bondsId: String? = null,
    @SerializedName("productAccountNo")
    val productAccountNumber: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val productDescription: String? = null,
    val productCategory: String? = null,
    val productRiskProfile: String? = null,
    val productCurrency: String? = null,
    @SerializedName("securityNo")
    val securityNumber: String? = null,
    val yearPerformancePercent: BigDecimal? = null,
    val couponRate: BigDecimal? = null,
    @SerializedName("maturityDate")
    val maturityDateInIso: String? = null,
    val faceValue: BigDecimal? = null,
    val navAmount: BigDecimal? = null,
    @SerializedName("navDate")
    val navDateInIso: String? = null,
    @SerializedName("marketValueDate")
    val marketValueDateInIso: String? = null,
    val dealRate: BigDecimal? = null,
    @SerializedName("minNominal")
    val minimumAmount: BigDecimal? = null,
    @SerializedName("maxNominal")
    val maximumAmount: BigDecimal? = null,
    val minBuySpecialPrice: BigDecimal? = null,
    @SerializedName("multiplesOfNominal")
    val multiplierAmount: BigDecimal? = null,
    @SerializedName("recipients")
    val recipient: RemoteBankAccount? = null,
    val capitalPrice: BigDecimal? = null,
    val tax: BigDecimal? = null,
    @SerializedName("settlementDate")
    val settlementDateInIso: String? = null,
    @SerializedName("suitabilityBit")
    val isSuitabilityBit: Boolean? = null,
    @SerializedName("isExpired")
    val isRiskProfileExpired: Boolean? = null,
    @SerializedName("startTime")
    val startTimeInTime24: String? = null,
    @SerializedName("endTime")
    val endTimeInTime24: String? = null,
    val availableAmount: BigDecimal? = null,
    @SerializedName("transactionFee")
    val fee: BigDecimal? = null,
    val info: RemoteTips? = null,
    @SerializedName("repo")
    val ron: RemoteBondsRon? = null,
    @SerializedName("listPerformance")
    val performanceList: List<RemoteWealthPerformance>? = null,
    val urlDocument: String? = null,
    @SerializedName("urlIconMI")
    val iconUrl: String? = null,
    val profitPotential: RemoteProfitPotential? = null,
    @SerializedName("isSyariah")
    val isSharia: Boolean? = null,
    val availabilityInfo: String? = null
) {

    // Carries only the product code. With Gson's default settings, a null productCode is left out
    // of the serialized JSON instead of being written as null.
    data class Request(
        val productCode: String? = null
    )

    // Nested objects use safe calls, so a null recipient, info, ron or profitPotential stays null
    // in the entity. A null performanceList stays null, and a present list is mapped element by
    // element in order. startTimeInTime24 and endTimeInTime24 are written twice: once at top
    // level, and once inside the inquiry together with productCurrency. The inquiry is always
    // created, so it is non-null even when all three of its values are null.
    fun toEntity(): BondsTransactionCapabilityEntity = BondsTransactionCapabilityEntity(
        isAllowPurchase = isAllowPurchase,
        isAllowSell = isAllowSell,
        isAllowRon = isAllowRon,
        bondsId = bondsId,
        productAccountNumber = productAccountNumber,
        productCode = productCode,
        productName = productName,
        productDescription = productDescription,
        productCategory = productCategory,
        productRiskProfile = productRiskProfile,
        productCurrency = productCurrency,
        securityNumber = securityNumber,
        yearPerformancePercent = yearPerformancePercent,
        couponRate = couponRate,
        maturityDateInIso = maturityDateInIso,
        faceValue = faceValue,
        navAmount = navAmount,
        navDateInIso = navDateInIso,
        marketValueDateInIso = marketValueDateInIso,
        dealRate = dealRate,
        minimumAmount = minimumAmount,
        maximumAmount = maximumAmount,
        minBuySpecialPrice = minBuySpecialPrice,
        multiplierAmount = multiplierAmount,
        recipient = recipient?.toEntity(),
        capitalPrice = capitalPrice,
        tax = tax,
        settlementDateInIso = settlementDateInIso,
        isSuitabilityBit = isSuitabilityBit,
        isRiskProfileExpired = isRiskProfileExpired,
        inquiry = BondsInquiryEntity(
            productCurrency = productCurrency,
            startTimeInTime24 = startTimeInTime24,
            endTimeInTime24 = endTimeInTime24
        ),
        startTimeInTime24 = startTimeInTime24,
        endTimeInTime24 = endTimeInTime24,
        availableAmount = availableAmount,
        fee = fee,
        info = info?.toEntity(),
        ron = ron?.toEntity(),
        performanceList = performanceList?.map { performance ->
            performance.toEntity()
        },
        urlDocument = urlDocument,
        iconUrl = iconUrl,
        profitPotential = profitPotential?.toEntity(),
        isSharia = isSharia,
        availabilityInfo = availabilityInfo
    )

    companion object {
        // Accepts a null entity, which makes every plain field null and hands null to the nested
        // fromEntity factories, which then decide what recipient, info, ron and profitPotential
        // hold. The trading window comes from entity.inquiry, not from the entity's top-level
        // times. So an entity with top-level startTimeInTime24 "08:00" and a null inquiry gives a
        // model whose startTimeInTime24 is null. Each performance entry is converted on its own,
        // and a null list stays null.
        fun fromEntity(entity: BondsTransactionCapabilityEntity?): RemoteBondsTransactionCapability =
            RemoteBondsTransactionCapability(
                isAllowPurchase = entity?.isAllowPurchase,
                isAllowSell = entity?.isAllowSell,
                isAllowRon = entity?.isAllowRon,
                bondsId = entity?.bondsId,
                productAccountNumber = entity?.productAccountNumber,
                productCode = entity?.productCode,
                productName = entity?.productName,
                productDescription = entity?.productDescription,
                productCategory = entity?.productCategory,
                productRiskProfile = entity?.productRiskProfile,
                productCurrency = entity?.productCurrency,
                securityNumber = entity?.securityNumber,
                yearPerformancePercent = entity?.yearPerformancePercent,
                couponRate = entity?.couponRate,
                maturityDateInIso = entity?.maturityDateInIso,
                faceValue = entity?.faceValue,
                navAmount = entity?.navAmount,
                navDateInIso = entity?.navDateInIso,
                marketValueDateInIso = entity?.marketValueDateInIso,
                dealRate = entity?.dealRate,
                minimumAmount = entity?.minimumAmount,
                maximumAmount = entity?.maximumAmount,
                minBuySpecialPrice = entity?.minBuySpecialPrice,
                multiplierAmount = entity?.multiplierAmount,
                recipient = RemoteBankAccount.fromEntity(entity = entity?.recipient),
                capitalPrice = entity?.capitalPrice,
                tax = entity?.tax,
                settlementDateInIso = entity?.settlementDateInIso,
                isSuitabilityBit = entity?.isSuitabilityBit,
                isRiskProfileExpired = entity?.isRiskProfileExpired,
                startTimeInTime24 = entity?.inquiry?.startTimeInTime24,
                endTimeInTime24 = entity?.inquiry?.endTimeInTime24,
                availableAmount = entity?.availableAmount,
                fee = entity?.fee,
                info = RemoteTips.fromEntity(entity = entity?.info),
                ron = RemoteBondsRon.fromEntity(value = entity?.ron),
                performanceList = entity?.performanceList?.map { wealthPerformance ->
                    RemoteWealthPerformance.fromEntity(entity = wealthPerformance)
                },
                urlDocument = entity?.urlDocument,
                iconUrl = entity?.iconUrl,
                profitPotential = RemoteProfitPotential.fromEntity(entity = entity?.profitPotential),
                isSharia = entity?.isSharia,
                availabilityInfo = entity?.availabilityInfo
            )
    }
}
