/*
 * Carries one wealth asset (a product holding with balances, tenor, policy and flag data) between
 * its JSON form and the stored WealthAssetEntity. Deserialization fills the constructor
 * properties, using the annotations to rename keys and to route some amounts through
 * StringToBigDecimalTypeAdapter. fromEntity builds an instance from a stored entity and toEntity
 * goes the other way, both copying every field by name. The two nested values, potentialProfit and
 * loanBalance, are not copied as-is but handed to the conversion methods of RemoteProfitPotential
 * and RemoteAccountBalance, so changes to those types affect both directions here.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.WealthAssetEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import json.JsonFieldAdapter
import json.JsonFieldName

data class RemoteWealthAsset(
    val clientId: Int? = null,
    val clientCode: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
    val productCategory: String? = null,
    val productCategorySequence: String? = null,
    val productDescription: String? = null,
    val productCurrency: String? = null,
    @JsonFieldName("accountNo")
    val accountNumber: String? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val interestRate: BigDecimal? = null,
    @JsonFieldName("interestPayment")
    val interestDuration: Int? = null,
    val interestPaymentType: String? = null,
    val branchCode: String? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val balance: BigDecimal? = null,
    val totalUnit: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    @JsonFieldName("navAmount")
    val netAssetValueAmount: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val holdBalance: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val availableBalance: BigDecimal? = null,
    val policyStatus: String? = null,
    @JsonFieldName("policyNo")
    val policyNumber: String? = null,
    @JsonFieldName("navDate")
    val newAssetValueDateInIso: String? = null,
    @JsonFieldName("recurringStartDate")
    val recurringStartDateInIso: String? = null,
    @JsonFieldName("autoSubsUntil")
    val autoSubscribeEndDate: String? = null,
    @JsonFieldName("effectiveDate")
    val effectiveDateInIso: String? = null,
    val insuranceName: String? = null,
    @JsonFieldName("monthlySubs")
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val monthlySubscription: BigDecimal? = null,
    @JsonFieldName("profitPotential")
    val potentialProfit: RemoteProfitPotential? = null,
    val tenor: Int? = null,
    val tenorType: String? = null,
    val currentProgressTenor: Int? = null,
    val maximumProgressTenor: Int? = null,
    val subscriptionType: String? = null,
    val icon: String? = null,
    val accountId: String? = null,
    @JsonFieldName("isSyariah")
    val isSharia: Boolean? = null,
    @JsonFieldName("isAutoReedem")
    val isAutoRedeem: Boolean? = null,
    @JsonFieldName("withInsurance")
    val isWithInsurance: Boolean? = null,
    val isRecurringPurchase: Boolean? = null,
    val isMatured: Boolean? = null,
    @JsonFieldName("suitabilityBit")
    val isRiskProfileMatch: Boolean? = null,
    val isStructured: Boolean? = null,
    @JsonFieldName("ibFlag")
    val isConfigureable: Boolean? = null,
    @JsonFieldName("isEligibleMaintenance")
    val isMaintenanceEnabled: Boolean? = null,
    val repoAvailableAmount: BigDecimal? = null,
    val repoOutstandingAmount: BigDecimal? = null,
    val isAllowRepoInfo: Boolean? = null,
    @JsonFieldName("isEligibleZakatMaintenance")
    val isCanUpdateZakatRevenue: Boolean? = null,
    val maturityDate: String? = null,
    val loanBalance: RemoteAccountBalance? = null
) {
    // Holds the factory so callers can write RemoteWealthAsset.fromEntity(entity) without an
    // existing instance.
    companion object{
        /**
         * Accepts a null entity. Each scalar field is read with a safe call, so a null entity
         * gives null for all of them. The call does not throw here. Field names match
         * WealthAssetEntity one to one, so adding a property means adding a line both here and in
         * toEntity.
         */
        fun fromEntity(entity: WealthAssetEntity?): RemoteWealthAsset {
            // Named arguments keep each value on its own field even if the constructor order
            // changes. potentialProfit and loanBalance are the exceptions to plain copying: the
            // possibly null nested entity is passed to RemoteProfitPotential.fromEntity and
            // RemoteAccountBalance.fromEntity. Their result, even for a null input, is whatever
            // those methods return, not necessarily null.
            return RemoteWealthAsset(
                clientId = entity?.clientId,
                clientCode = entity?.clientCode,
                productName = entity?.productName,
                productCode = entity?.productCode,
                productCategory = entity?.productCategory,
                productCategorySequence = entity?.productCategorySequence,
                productDescription = entity?.productDescription,
                productCurrency = entity?.productCurrency,
                accountNumber = entity?.accountNumber,
                interestRate = entity?.interestRate,
                interestDuration = entity?.interestDuration,
                interestPaymentType = entity?.interestPaymentType,
                branchCode = entity?.branchCode,
                balance = entity?.balance,
                totalUnit = entity?.totalUnit,
                netAssetValueAmount = entity?.netAssetValueAmount,
                holdBalance = entity?.holdBalance,
                availableBalance = entity?.availableBalance,
                policyStatus = entity?.policyStatus,
                policyNumber = entity?.policyNumber,
                newAssetValueDateInIso = entity?.newAssetValueDateInIso,
                recurringStartDateInIso = entity?.recurringStartDateInIso,
                autoSubscribeEndDate = entity?.autoSubscribeEndDate,
                effectiveDateInIso = entity?.effectiveDateInIso,
                insuranceName = entity?.insuranceName,
                monthlySubscription = entity?.monthlySubscription,
                potentialProfit = RemoteProfitPotential.fromEntity(entity?.potentialProfit),
                tenor = entity?.tenor,
                tenorType = entity?.tenorType,
                currentProgressTenor = entity?.currentProgressTenor,
                maximumProgressTenor = entity?.maximumProgressTenor,
                subscriptionType = entity?.subscriptionType,
                icon = entity?.icon,
                accountId = entity?.accountId,
                isSharia = entity?.isSharia,
                isAutoRedeem = entity?.isAutoRedeem,
                isWithInsurance = entity?.isWithInsurance,
                isRecurringPurchase = entity?.isRecurringPurchase,
                isMatured = entity?.isMatured,
                isRiskProfileMatch = entity?.isRiskProfileMatch,
                isStructured = entity?.isStructured,
                isConfigureable = entity?.isConfigureable,
                isMaintenanceEnabled = entity?.isMaintenanceEnabled,
                repoAvailableAmount = entity?.repoAvailableAmount,
                repoOutstandingAmount = entity?.repoOutstandingAmount,
                isAllowRepoInfo = entity?.isAllowRepoInfo,
                isCanUpdateZakatRevenue = entity?.isCanUpdateZakatRevenue,
                maturityDate = entity?.maturityDate,
                loanBalance = RemoteAccountBalance.fromEntity(entity?.loanBalance)
            )
        }
    }

    // The reverse of fromEntity. Scalar values are passed through unchanged, so a null stays null
    // and a BigDecimal keeps its scale.
    fun toEntity(): WealthAssetEntity {
        // The nested fields use ?.toEntity(), so a null potentialProfit or loanBalance becomes a
        // null field on the entity rather than a converted empty object. A round trip through
        // fromEntity and then toEntity can therefore differ for these two fields, depending on
        // what the nested fromEntity methods return for null.
        return WealthAssetEntity(
            clientId = clientId,
            clientCode = clientCode,
            productName = productName,
            productCode = productCode,
            productCategory = productCategory,
            productCategorySequence = productCategorySequence,
            productDescription = productDescription,
            productCurrency = productCurrency,
            accountNumber = accountNumber,
            interestRate = interestRate,
            interestDuration = interestDuration,
            interestPaymentType = interestPaymentType,
            branchCode = branchCode,
            balance = balance,
            totalUnit = totalUnit,
            netAssetValueAmount = netAssetValueAmount,
            holdBalance = holdBalance,
            availableBalance = availableBalance,
            policyStatus = policyStatus,
            policyNumber = policyNumber,
            newAssetValueDateInIso = newAssetValueDateInIso,
            recurringStartDateInIso = recurringStartDateInIso,
            autoSubscribeEndDate = autoSubscribeEndDate,
            effectiveDateInIso = effectiveDateInIso,
            insuranceName = insuranceName,
            monthlySubscription = monthlySubscription,
            potentialProfit = potentialProfit?.toEntity(),
            tenor = tenor,
            tenorType = tenorType,
            currentProgressTenor = currentProgressTenor,
            maximumProgressTenor = maximumProgressTenor,
            subscriptionType = subscriptionType,
            icon = icon,
            accountId = accountId,
            isSharia = isSharia,
            isAutoRedeem = isAutoRedeem,
            isWithInsurance = isWithInsurance,
            isRecurringPurchase = isRecurringPurchase,
            isMatured = isMatured,
            isRiskProfileMatch = isRiskProfileMatch,
            isStructured = isStructured,
            isConfigureable = isConfigureable,
            isMaintenanceEnabled = isMaintenanceEnabled,
            repoAvailableAmount = repoAvailableAmount,
            repoOutstandingAmount = repoOutstandingAmount,
            isAllowRepoInfo = isAllowRepoInfo,
            isCanUpdateZakatRevenue = isCanUpdateZakatRevenue,
            maturityDate = maturityDate,
            loanBalance = loanBalance?.toEntity()
        )
    }
}
