/*
 * Holds a bond product's transaction capability in a nullable data-layer form and converts it to
 * and from the BondsTransactionCapability domain model. toModel walks every property, replacing
 * each missing value with a default and passing nested objects and the performance list to their
 * own entity mappers. The companion's fromModel goes the other way, sending each nested model back
 * through its entity's fromModel. No state is shared between calls, so the two directions can be
 * called in any order.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BondsInquiry
import com.brivevex.byon.domain.model.BondsRon
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.domain.model.ProfitPotential
import com.brivevex.byon.domain.model.Tips
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Every property is nullable and defaults to null, so an instance can be built from a partial
 * source with only some fields set. The EntityMapper contract is met by toModel below.
 */
data class BondsTransactionCapabilityEntity(
    val isAllowPurchase: Boolean? = null,
    val isAllowSell: Boolean? = null,
    val isAllowRon: Boolean? = null,
    val bondsId: String? = null,
    val productAccountNumber: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val productDescription: String? = null,
    val productCategory: String? = null,
    val productRiskProfile: String? = null,
    val productCurrency: String? = null,
    val securityNumber: String? = null,
    val yearPerformancePercent: BigDecimal? = null,
    val couponRate: BigDecimal? = null,
    val maturityDateInIso: String? = null,
    val faceValue: BigDecimal? = null,
    val navAmount: BigDecimal? = null,
    val navDateInIso: String? = null,
    val marketValueDateInIso: String? = null,
    val dealRate: BigDecimal? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null,
    val minBuySpecialPrice: BigDecimal? = null,
    val multiplierAmount: BigDecimal? = null,
    val recipient: BankAccountEntity? = null,
    val capitalPrice: BigDecimal? = null,
    val tax: BigDecimal? = null,
    val settlementDateInIso: String? = null,
    val isSuitabilityBit: Boolean? = null,
    val isRiskProfileExpired: Boolean? = null,
    val inquiry: BondsInquiryEntity? = null,
    val startTimeInTime24: String? = null,
    val endTimeInTime24: String? = null,
    val availableAmount: BigDecimal? = null,
    val fee: BigDecimal? = null,
    val info: TipsEntity? = null,
    val ron: BondsRonEntity? = null,
    val performanceList: List<WealthPerformanceEntity>? = null,
    val urlDocument: String? = null,
    val iconUrl: String? = null,
    val profitPotential: ProfitPotentialEntity? = null,
    val isSharia: Boolean? = null,
    val availabilityInfo: String? = null
) : EntityMapper<BondsTransactionCapability> {

    // Null flags pass through orFalse and null amounts through orZero, while null strings become
    // "" via the standard orEmpty. A null nested entity is replaced by a default-constructed
    // model, so a missing recipient yields BankAccount() rather than failing. The entity's ron
    // property is written to the model's bondsRon, the one name that differs between the two
    // types.
    override fun toModel(): BondsTransactionCapability {
        // performanceList keeps its order, so three entries map to three models in the same
        // positions. A null list comes out as an empty list, never as null.
        return BondsTransactionCapability(
            isAllowPurchase = isAllowPurchase.orFalse(),
            isAllowSell = isAllowSell.orFalse(),
            isAllowRon = isAllowRon.orFalse(),
            bondsId = bondsId.orEmpty(),
            productAccountNumber = productAccountNumber.orEmpty(),
            productCode = productCode.orEmpty(),
            productName = productName.orEmpty(),
            productDescription = productDescription.orEmpty(),
            productCategory = productCategory.orEmpty(),
            productRiskProfile = productRiskProfile.orEmpty(),
            productCurrency = productCurrency.orEmpty(),
            securityNumber = securityNumber.orEmpty(),
            yearPerformancePercent = yearPerformancePercent.orZero(),
            couponRate = couponRate.orZero(),
            maturityDateInIso = maturityDateInIso.orEmpty(),
            faceValue = faceValue.orZero(),
            navAmount = navAmount.orZero(),
            navDateInIso = navDateInIso.orEmpty(),
            marketValueDateInIso = marketValueDateInIso.orEmpty(),
            dealRate = dealRate.orZero(),
            minimumAmount = minimumAmount.orZero(),
            maximumAmount = maximumAmount.orZero(),
            minBuySpecialPrice = minBuySpecialPrice.orZero(),
            multiplierAmount = multiplierAmount.orZero(),
            recipient = recipient?.toModel() ?: BankAccount(),
            capitalPrice = capitalPrice.orZero(),
            tax = tax.orZero(),
            settlementDateInIso = settlementDateInIso.orEmpty(),
            isSuitabilityBit = isSuitabilityBit.orFalse(),
            isRiskProfileExpired = isRiskProfileExpired.orFalse(),
            inquiry = inquiry?.toModel() ?: BondsInquiry(),
            startTimeInTime24 = startTimeInTime24.orEmpty(),
            endTimeInTime24 = endTimeInTime24.orEmpty(),
            availableAmount = availableAmount.orZero(),
            fee = fee.orZero(),
            info = info?.toModel() ?: Tips(),
            bondsRon = ron?.toModel() ?: BondsRon(),
            performanceList = performanceList?.map { it.toModel() }.orEmpty(),
            urlDocument = urlDocument.orEmpty(),
            iconUrl = iconUrl.orEmpty(),
            profitPotential = profitPotential?.toModel() ?: ProfitPotential(),
            isSharia = isSharia.orFalse(),
            availabilityInfo = availabilityInfo.orEmpty()
        )
    }

    // Holds the reverse mapping so a caller can create an entity from a model without needing an
    // existing instance.
    companion object {
        /**
         * Scalars are copied field by field, while nested objects are rebuilt through their own
         * entity's fromModel rather than copied as-is. performanceList is always a non-null list
         * here, even when the model's list is empty. After a model made by toModel comes back
         * through here, strings that were null hold "" instead of null. For example, a null
         * productName becomes "" and stays "", so a missing value and an empty one can no longer
         * be told apart.
         */
        fun fromModel(model: BondsTransactionCapability): BondsTransactionCapabilityEntity {
            // The model's bondsRon is stored under ron, mirroring the rename in toModel. A
            // property added to the entity needs a matching line here, or it is left at its null
            // default after fromModel.
            return BondsTransactionCapabilityEntity(
                isAllowPurchase = model.isAllowPurchase,
                isAllowSell = model.isAllowSell,
                isAllowRon = model.isAllowRon,
                bondsId = model.bondsId,
                productAccountNumber = model.productAccountNumber,
                productCode = model.productCode,
                productName = model.productName,
                productDescription = model.productDescription,
                productCategory = model.productCategory,
                productRiskProfile = model.productRiskProfile,
                productCurrency = model.productCurrency,
                securityNumber = model.securityNumber,
                yearPerformancePercent = model.yearPerformancePercent,
                couponRate = model.couponRate,
                maturityDateInIso = model.maturityDateInIso,
                faceValue = model.faceValue,
                navAmount = model.navAmount,
                navDateInIso = model.navDateInIso,
                marketValueDateInIso = model.marketValueDateInIso,
                dealRate = model.dealRate,
                minimumAmount = model.minimumAmount,
                maximumAmount = model.maximumAmount,
                minBuySpecialPrice = model.minBuySpecialPrice,
                multiplierAmount = model.multiplierAmount,
                recipient = BankAccountEntity.fromModel(model.recipient),
                capitalPrice = model.capitalPrice,
                tax = model.tax,
                settlementDateInIso = model.settlementDateInIso,
                isSuitabilityBit = model.isSuitabilityBit,
                isRiskProfileExpired = model.isRiskProfileExpired,
                inquiry = BondsInquiryEntity.fromModel(model.inquiry),
                startTimeInTime24 = model.startTimeInTime24,
                endTimeInTime24 = model.endTimeInTime24,
                availableAmount = model.availableAmount,
                fee = model.fee,
                info = TipsEntity.fromModel(model.info),
                ron = BondsRonEntity.fromModel(model.bondsRon),
                performanceList = model.performanceList.map { WealthPerformanceEntity.fromModel(it) },
                urlDocument = model.urlDocument,
                iconUrl = model.iconUrl,
                profitPotential = ProfitPotentialEntity.fromModel(model.profitPotential),
                isSharia = model.isSharia,
                availabilityInfo = model.availabilityInfo
            )
        }
    }
}
