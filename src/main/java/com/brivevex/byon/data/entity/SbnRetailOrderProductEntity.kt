/*
 * Converts between a data-layer record of a retail SBN order product, whose fields may all be
 * null, and the domain SbnRetailOrderProduct, in both directions. toModel fills each missing value
 * with a fallback and converts the nested description, document, order-spec, bank-account and
 * redeem-spec entities through their own toModel. The companion fromModel copies every domain
 * value back and wraps nested models through each nested entity's fromModel. The two directions
 * are not exact inverses: a null field mapped to the model and back returns as a concrete value,
 * such as an empty string or an entity built from a default nested model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.domain.model.SbnRetailOrderSpec
import com.brivevex.byon.domain.model.SbnRetailRedeemSpec
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields. Nothing here checks ranges such as minOrder against maxOrder, or either quota, and no
 * field is derived from another.
 */
data class SbnRetailOrderProductEntity(
    val securityId: Int? = null,
    val securityNumber: String? = null,
    val tncCode: String? = null,
    val minOrder: BigDecimal? = null,
    val maxOrder: BigDecimal? = null,
    val multiplierOrder: BigDecimal? = null,
    val couponRate: BigDecimal? = null,
    val remainingNationalQuota: BigDecimal? = null,
    val remainingInvestorQuota: BigDecimal? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val documents: List<DocumentEntity>? = null,
    val expireDateInIso: String? = null,
    val isRiskProfileExpired: Boolean? = null,
    val isHaveRiskProfile: Boolean? = null,
    val sbnRetailOrderSpec: SbnRetailOrderSpecEntity? = null,
    val sourceAccount: BankAccountEntity? = null,
    val isCutOffTime: Boolean? = null,
    val isSharia: Boolean? = null,
    val isEligibleSOF: Boolean? = null,
    val footnote: String? = null,
    val cutOffTimeMessageTitle: String? = null,
    val cutOffTimeMessageSubtitle: String? = null,
    val lastOrderDateInIso: String? = null,
    val urlIcon: String? = null,
    val secIdRedeem: String? = null,
    val bondType: String? = null,
    val accountNumber: String? = null,
    val currencyCode: String? = null,
    val marketPrice: BigDecimal? = null,
    val marketValueDateInIso: String? = null,
    val isEligibleToEarlyRedeem: Boolean? = null,
    val outstandingAmount: BigDecimal? = null,
    val totalMarketValue: BigDecimal? = null,
    val sbnRetailRedeemSpecs: List<SbnRetailRedeemSpecEntity>? = null,
    val selectedSbnRetailRedeemSpecs: SbnRetailRedeemSpecEntity? = null
) : EntityMapper<SbnRetailOrderProduct> {
    // Reads each property once and has no failing path for missing data, so callers need no null
    // checks before mapping.
    override fun toModel(): SbnRetailOrderProduct {
        // Strings fall back through the standard orEmpty, numbers through orZero and flags through
        // orFalse. For lists, the safe call skips mapping when the list is null and orEmpty then
        // yields an empty list, so a null descriptions gives an empty list while three
        // descriptions give three models in the same order. A null nested object becomes a
        // default-constructed model, for example SbnRetailOrderSpec(), rather than null.
        return SbnRetailOrderProduct(
            securityId = securityId.orZero(),
            securityNumber = securityNumber.orEmpty(),
            tncCode = tncCode.orEmpty(),
            minOrder = minOrder.orZero(),
            maxOrder = maxOrder.orZero(),
            multiplierOrder = multiplierOrder.orZero(),
            couponRate = couponRate.orZero(),
            remainingNationalQuota = remainingNationalQuota.orZero(),
            remainingInvestorQuota = remainingInvestorQuota.orZero(),
            descriptions = descriptions?.map { it.toModel() }.orEmpty(),
            documents = documents?.map { it.toModel() }.orEmpty(),
            expireDateInIso = expireDateInIso.orEmpty(),
            isRiskProfileExpired = isRiskProfileExpired.orFalse(),
            isHaveRiskProfile = isHaveRiskProfile.orFalse(),
            sbnRetailOrderSpec = sbnRetailOrderSpec?.toModel() ?: SbnRetailOrderSpec(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            isCutOffTime = isCutOffTime.orFalse(),
            isSharia = isSharia.orFalse(),
            isEligibleSOF = isEligibleSOF.orFalse(),
            footnote = footnote.orEmpty(),
            cutOffTimeMessageTitle = cutOffTimeMessageTitle.orEmpty(),
            cutOffTimeMessageSubtitle = cutOffTimeMessageSubtitle.orEmpty(),
            lastOrderDateInIso = lastOrderDateInIso.orEmpty(),
            urlIcon = urlIcon.orEmpty(),
            secIdRedeem = secIdRedeem.orEmpty(),
            bondType = bondType.orEmpty(),
            accountNumber = accountNumber.orEmpty(),
            currencyCode = currencyCode.orEmpty(),
            marketPrice = marketPrice.orZero(),
            marketValueDateInIso = marketValueDateInIso.orEmpty(),
            isEligibleToEarlyRedeem = isEligibleToEarlyRedeem.orFalse(),
            outstandingAmount = outstandingAmount.orZero(),
            totalMarketValue = totalMarketValue.orZero(),
            sbnRetailRedeemSpecs = sbnRetailRedeemSpecs?.map { it.toModel() }.orEmpty(),
            selectedSbnRetailRedeemSpecs = selectedSbnRetailRedeemSpecs?.toModel() ?: SbnRetailRedeemSpec()
        )
    }

    // Holds the reverse mapping, which is callable without an existing entity instance.
    companion object {
        /**
         * Takes each domain value as it stands, with no rounding or validation. Lists are mapped
         * element by element, and the order spec, source account and selected redeem spec always
         * go through their fromModel, even when they only hold the defaults that toModel
         * substituted for a null.
         */
        fun fromModel(model: SbnRetailOrderProduct): SbnRetailOrderProductEntity =
            SbnRetailOrderProductEntity(
                securityId = model.securityId,
                securityNumber = model.securityNumber,
                tncCode = model.tncCode,
                minOrder = model.minOrder,
                maxOrder = model.maxOrder,
                multiplierOrder = model.multiplierOrder,
                couponRate = model.couponRate,
                remainingNationalQuota = model.remainingNationalQuota,
                remainingInvestorQuota = model.remainingInvestorQuota,
                descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
                documents = model.documents.map { DocumentEntity.fromModel(it) },
                expireDateInIso = model.expireDateInIso,
                isRiskProfileExpired = model.isRiskProfileExpired,
                isHaveRiskProfile = model.isHaveRiskProfile,
                sbnRetailOrderSpec = SbnRetailOrderSpecEntity.fromModel(model.sbnRetailOrderSpec),
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                isCutOffTime = model.isCutOffTime,
                isSharia = model.isSharia,
                isEligibleSOF = model.isEligibleSOF,
                footnote = model.footnote,
                cutOffTimeMessageTitle = model.cutOffTimeMessageTitle,
                cutOffTimeMessageSubtitle = model.cutOffTimeMessageSubtitle,
                lastOrderDateInIso = model.lastOrderDateInIso,
                urlIcon = model.urlIcon,
                secIdRedeem = model.secIdRedeem,
                bondType = model.bondType,
                accountNumber = model.accountNumber,
                currencyCode = model.currencyCode,
                marketPrice = model.marketPrice,
                marketValueDateInIso = model.marketValueDateInIso,
                isEligibleToEarlyRedeem = model.isEligibleToEarlyRedeem,
                outstandingAmount = model.outstandingAmount,
                totalMarketValue = model.totalMarketValue,
                sbnRetailRedeemSpecs = model.sbnRetailRedeemSpecs.map {
                    // Each redeem spec converts one-to-one and keeps its position in the list. The
                    // selected redeem spec on the next line is converted on its own and is not
                    // looked up in, or checked against, this list.
                    SbnRetailRedeemSpecEntity.fromModel(it)
                },
                selectedSbnRetailRedeemSpecs = SbnRetailRedeemSpecEntity.fromModel(model.selectedSbnRetailRedeemSpecs)
            )
    }
}
