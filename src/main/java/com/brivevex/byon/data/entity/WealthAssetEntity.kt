/*
 * Holds one wealth-holding record as an all-nullable data class and converts it to and from the
 * domain WealthAsset. Every constructor parameter defaults to null, so a record can be built with
 * only the fields that are present. toModel fills in each missing value: strings become empty
 * through orEmpty, numbers and flags go through DecimalDefaults, and the four nested entities fall
 * back to their models' no-argument constructors. The companion's fromModel goes the other way. It
 * copies scalar fields unchanged and hands each nested object to that entity's own fromModel, so
 * the two directions together cover the whole nested graph.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AccountBalance
import com.brivevex.byon.domain.model.Maturity
import com.brivevex.byon.domain.model.ProfitPotential
import com.brivevex.byon.domain.model.ShariaWealthAsset
import com.brivevex.byon.domain.model.WealthAsset
import java.math.BigDecimal
import mapper.EntityMapper
import decimals.DecimalDefaults

/**
 * Every field is nullable so that absence can be represented at this layer; only toModel produces
 * the domain object. Because this is a data class, equals, hashCode and copy cover all of the
 * listed fields, including the nested entities.
 */
data class WealthAssetEntity(
    val clientId: Int? = null,
    val clientCode: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
    val productCategory: String? = null,
    val productCategorySequence: String? = null,
    val productDescription: String? = null,
    val productCurrency: String? = null,
    val accountNumber: String? = null,
    val interestRate: BigDecimal? = null,
    val interestDuration: Int? = null,
    val interestPaymentType: String? = null,
    val branchCode: String? = null,
    val balance: BigDecimal? = null,
    val totalUnit: BigDecimal? = null,
    val netAssetValueAmount: BigDecimal? = null,
    val holdBalance: BigDecimal? = null,
    val availableBalance: BigDecimal? = null,
    val policyStatus: String? = null,
    val policyNumber: String? = null,
    val newAssetValueDateInIso: String? = null,
    val recurringStartDateInIso: String? = null,
    val autoSubscribeEndDate: String? = null,
    val effectiveDateInIso: String? = null,
    val insuranceName: String? = null,
    val monthlySubscription: BigDecimal? = null,
    val potentialProfit: ProfitPotentialEntity? = null,
    val tenor: Int? = null,
    val tenorType: String? = null,
    val currentProgressTenor: Int? = null,
    val maximumProgressTenor: Int? = null,
    val subscriptionType: String? = null,
    val icon: String? = null,
    val accountId: String? = null,
    val isSharia: Boolean? = null,
    val isAutoRedeem: Boolean? = null,
    val isWithInsurance: Boolean? = null,
    val isRecurringPurchase: Boolean? = null,
    val isMatured: Boolean? = null,
    val isRiskProfileMatch: Boolean? = null,
    val isStructured: Boolean? = null,
    val isConfigureable: Boolean? = null,
    val isMaintenanceEnabled: Boolean? = null,
    val maturity: MaturityEntity? = null,
    val shariaWealthAsset: ShariaWealthAssetEntity? = null,
    val repoAvailableAmount: BigDecimal? = null,
    val repoOutstandingAmount: BigDecimal? = null,
    val isAllowRepoInfo: Boolean? = null,
    val isCanUpdateZakatRevenue: Boolean? = null,
    val maturityDate: String? = null,
    val loanBalance: AccountBalanceEntity? = null
) : EntityMapper<WealthAsset> {
    // The mapping loses information. A null productName and an empty one both become "", so
    // fromModel(toModel()) on an entity with productName = null gives productName = "" rather than
    // null. Likewise, a null maturity becomes Maturity(), which fromModel turns back into a
    // MaturityEntity instead of null.
    override fun toModel(): WealthAsset {
        // These locals shadow the properties of the same name. As a result, named arguments below
        // such as potentialProfit = potentialProfit pass the converted model rather than the
        // entity. If a local were removed, that argument would refer to the nullable entity
        // property instead.
        val potentialProfit = potentialProfit?.toModel() ?: ProfitPotential()
        // Maturity() is called with no arguments, so every Maturity constructor parameter must
        // have a default. Adding a required parameter there breaks this fallback, and the same
        // holds for the other three fallbacks.
        val maturity = maturity?.toModel() ?: Maturity()
        // The fallback is used whether or not isSharia is true, so a non-Sharia asset still
        // carries a default-built ShariaWealthAsset in the model.
        val shariaWealthAsset = shariaWealthAsset?.toModel() ?: ShariaWealthAsset()
        // A missing loan balance becomes AccountBalance() rather than staying absent, so code
        // reading the model cannot tell a missing balance from a default-built one.
        val loanBalance = loanBalance?.toModel() ?: AccountBalance()
        // The arguments are named, so their order need not match the constructor; isSharia and
        // accountId, for example, appear in the opposite order from the entity's declaration.
        // Strings use the standard orEmpty, which maps null to "". Int fields such as clientId and
        // BigDecimal fields such as interestRate both go through DecimalDefaults.orZero, and
        // Boolean flags go through orFalse.
        return WealthAsset(
            clientId = DecimalDefaults.orZero(clientId),
            clientCode = clientCode.orEmpty(),
            productName = productName.orEmpty(),
            productCode = productCode.orEmpty(),
            productCategory = productCategory.orEmpty(),
            productCategorySequence = productCategorySequence.orEmpty(),
            productDescription = productDescription.orEmpty(),
            productCurrency = productCurrency.orEmpty(),
            accountNumber = accountNumber.orEmpty(),
            interestRate = DecimalDefaults.orZero(interestRate),
            interestDuration = DecimalDefaults.orZero(interestDuration),
            interestPaymentType = interestPaymentType.orEmpty(),
            branchCode = branchCode.orEmpty(),
            balance = DecimalDefaults.orZero(balance),
            totalUnit = DecimalDefaults.orZero(totalUnit),
            netAssetValueAmount = DecimalDefaults.orZero(netAssetValueAmount),
            holdBalance = DecimalDefaults.orZero(holdBalance),
            availableBalance = DecimalDefaults.orZero(availableBalance),
            policyStatus = policyStatus.orEmpty(),
            policyNumber = policyNumber.orEmpty(),
            newAssetValueDateInIso = newAssetValueDateInIso.orEmpty(),
            recurringStartDateInIso = recurringStartDateInIso.orEmpty(),
            autoSubscribeEndDate = autoSubscribeEndDate.orEmpty(),
            effectiveDateInIso = effectiveDateInIso.orEmpty(),
            insuranceName = insuranceName.orEmpty(),
            monthlySubscription = DecimalDefaults.orZero(monthlySubscription),
            potentialProfit = potentialProfit,
            tenor = DecimalDefaults.orZero(tenor),
            tenorType = tenorType.orEmpty(),
            currentProgressTenor = DecimalDefaults.orZero(currentProgressTenor),
            maximumProgressTenor = DecimalDefaults.orZero(maximumProgressTenor),
            subscriptionType = subscriptionType.orEmpty(),
            icon = icon.orEmpty(),
            isSharia = DecimalDefaults.orFalse(isSharia),
            accountId = accountId.orEmpty(),
            isAutoRedeem = DecimalDefaults.orFalse(isAutoRedeem),
            isWithInsurance = DecimalDefaults.orFalse(isWithInsurance),
            isRecurringPurchase = DecimalDefaults.orFalse(isRecurringPurchase),
            isMatured = DecimalDefaults.orFalse(isMatured),
            isRiskProfileMatch = DecimalDefaults.orFalse(isRiskProfileMatch),
            isStructured = DecimalDefaults.orFalse(isStructured),
            isConfigureable = DecimalDefaults.orFalse(isConfigureable),
            isMaintenanceEnabled = DecimalDefaults.orFalse(isMaintenanceEnabled),
            maturity = maturity,
            shariaWealthAsset = shariaWealthAsset,
            repoAvailableAmount = DecimalDefaults.orZero(repoAvailableAmount),
            repoOutstandingAmount = DecimalDefaults.orZero(repoOutstandingAmount),
            isAllowRepoInfo = DecimalDefaults.orFalse(isAllowRepoInfo),
            isCanUpdateZakatRevenue = DecimalDefaults.orFalse(isCanUpdateZakatRevenue),
            maturityDate = maturityDate.orEmpty(),
            loanBalance = loanBalance
        )
    }

    // Putting the reverse conversion in the companion lets callers write
    // WealthAssetEntity.fromModel(asset) without first having an instance.
    companion object {
        /**
         * Each scalar field is copied straight across with no defaulting, because the entity's
         * nullable fields accept whatever the model holds. Only the four nested objects need a
         * conversion call.
         */
        fun fromModel(model: WealthAsset): WealthAssetEntity{
            // Every constructor parameter has a default, so a field left out of this call still
            // compiles and is silently set to null. A new scalar added to WealthAsset must
            // therefore be mapped both here and in toModel. A new field inside one of the nested
            // models must be mapped in that entity's own fromModel and toModel instead.
            return WealthAssetEntity(
                clientId = model.clientId,
                clientCode = model.clientCode,
                productName = model.productName,
                productCode = model.productCode,
                productCategory = model.productCategory,
                productCategorySequence = model.productCategorySequence,
                productDescription = model.productDescription,
                productCurrency = model.productCurrency,
                accountNumber = model.accountNumber,
                interestRate = model.interestRate,
                interestDuration = model.interestDuration,
                interestPaymentType = model.interestPaymentType,
                branchCode = model.branchCode,
                balance = model.balance,
                totalUnit = model.totalUnit,
                netAssetValueAmount = model.netAssetValueAmount,
                holdBalance = model.holdBalance,
                availableBalance = model.availableBalance,
                policyStatus = model.policyStatus,
                policyNumber = model.policyNumber,
                newAssetValueDateInIso = model.newAssetValueDateInIso,
                recurringStartDateInIso = model.recurringStartDateInIso,
                autoSubscribeEndDate = model.autoSubscribeEndDate,
                effectiveDateInIso = model.effectiveDateInIso,
                insuranceName = model.insuranceName,
                monthlySubscription = model.monthlySubscription,
                potentialProfit = ProfitPotentialEntity.fromModel(model.potentialProfit),
                tenor = model.tenor,
                tenorType = model.tenorType,
                currentProgressTenor = model.currentProgressTenor,
                maximumProgressTenor = model.maximumProgressTenor,
                subscriptionType = model.subscriptionType,
                icon = model.icon,
                accountId = model.accountId,
                isSharia = model.isSharia,
                isAutoRedeem = model.isAutoRedeem,
                isWithInsurance = model.isWithInsurance,
                isRecurringPurchase = model.isRecurringPurchase,
                isMatured = model.isMatured,
                isRiskProfileMatch = model.isRiskProfileMatch,
                isStructured = model.isStructured,
                isConfigureable = model.isConfigureable,
                isMaintenanceEnabled = model.isMaintenanceEnabled,
                maturity = MaturityEntity.fromModel(model.maturity),
                shariaWealthAsset = ShariaWealthAssetEntity.fromModel(model.shariaWealthAsset),
                repoAvailableAmount = model.repoAvailableAmount,
                repoOutstandingAmount = model.repoOutstandingAmount,
                isAllowRepoInfo = model.isAllowRepoInfo,
                isCanUpdateZakatRevenue = model.isCanUpdateZakatRevenue,
                maturityDate = model.maturityDate,
                loanBalance = AccountBalanceEntity.fromModel(model.loanBalance)
            )
        }
    }
}
