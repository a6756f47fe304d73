/*
 * Holds a mutual fund unit record whose fields are all nullable and default to null, and converts
 * it to and from the MutualFundUnitDetail domain model. fromModel copies each of the twenty model
 * properties into a new entity. toModel rebuilds the model and replaces nulls with defaults:
 * orEmpty for text, orZero for the numeric fields and orFalse for the flags. After a round trip, a
 * field that was null and a field that already held its default give the same model value.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MutualFundUnitDetail
import extensions.orFalse
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Because every property defaults to null, an entity can be built from partial data by naming only
 * some arguments; implementing EntityMapper requires it to supply toModel.
 */
data class MutualFundUnitDetailEntity(
    val clientCode: String? = null,
    val clientId: Int? = null,
    val productCode: String? = null,
    val productRiskProfile: String? = null,
    val productCurrency: String? = null,
    val balance: BigDecimal? = null,
    val balanceAmount: BigDecimal? = null,
    val navAmount: BigDecimal? = null,
    val navDate: String? = null,
    val productName: String? = null,
    val productCategory: String? = null,
    val autoSubsUntil: String? = null,
    val maturityDateInIso: String? = null,
    val subscriptionType: String? = null,
    val recurringStartDateInIso: String? = null,
    val isMatured: Boolean? = null,
    val isRecurringPurchase: Boolean? = null,
    val isIncludeInsurance: Boolean? = null,
    val isSuitabilityBit: Boolean? = null,
    val insuranceName: String? = null,
)  : EntityMapper<MutualFundUnitDetail> {

    companion object {
        /**
         * Copies values exactly as given, with no defaulting, so all null handling happens later
         * in toModel.
         */
        fun fromModel(model: MutualFundUnitDetail): MutualFundUnitDetailEntity = MutualFundUnitDetailEntity(
            clientCode = model.clientCode,
            clientId = model.clientId,
            productCode = model.productCode,
            productRiskProfile = model.productRiskProfile,
            productCurrency = model.productCurrency,
            balance = model.balance,
            balanceAmount = model.balanceAmount,
            navAmount = model.navAmount,
            navDate = model.navDate,
            productName = model.productName,
            productCategory = model.productCategory,
            autoSubsUntil = model.autoSubsUntil,
            maturityDateInIso = model.maturityDateInIso,
            subscriptionType = model.subscriptionType,
            recurringStartDateInIso = model.recurringStartDateInIso,
            isMatured = model.isMatured,
            isRecurringPurchase = model.isRecurringPurchase,
            isIncludeInsurance = model.isIncludeInsurance,
            isSuitabilityBit = model.isSuitabilityBit,
            insuranceName = model.insuranceName,
        )
    }

    /**
     * Fills gaps by type: a null productName becomes an empty string through the standard orEmpty,
     * a null clientId or balance goes through orZero, and a null isMatured goes through orFalse;
     * non-null values pass through unchanged.
     */
    override fun toModel(): MutualFundUnitDetail = MutualFundUnitDetail(
        clientCode = clientCode.orEmpty(),
        clientId = clientId.orZero(),
        productCode = productCode.orEmpty(),
        productRiskProfile = productRiskProfile.orEmpty(),
        productCurrency = productCurrency.orEmpty(),
        balance = balance.orZero(),
        balanceAmount = balanceAmount.orZero(),
        navAmount = navAmount.orZero(),
        navDate = navDate.orEmpty(),
        productName = productName.orEmpty(),
        productCategory = productCategory.orEmpty(),
        autoSubsUntil = autoSubsUntil.orEmpty(),
        maturityDateInIso = maturityDateInIso.orEmpty(),
        subscriptionType = subscriptionType.orEmpty(),
        recurringStartDateInIso = recurringStartDateInIso.orEmpty(),
        isMatured = isMatured.orFalse(),
        isRecurringPurchase = isRecurringPurchase.orFalse(),
        isIncludeInsurance = isIncludeInsurance.orFalse(),
        isSuitabilityBit = isSuitabilityBit.orFalse(),
        insuranceName = insuranceName.orEmpty(),
    )

}
