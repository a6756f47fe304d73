/*
 * Models one mutual fund unit holding as read from a remote JSON payload and converts it to and
 * from the local `MutualFundUnitDetailEntity`. Data flows one way through `toEntity` and back
 * through `fromEntity`. Both copy every field by name without changing any values. Three amount
 * fields carry a field adapter annotation. Four properties are bound to JSON keys whose names
 * differ from the property names.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundUnitDetailEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import json.JsonFieldAdapter
import json.JsonFieldName

/**
 * Every property is nullable and defaults to null, so a payload that omits any key still builds an
 * instance. The date fields stay as raw strings and are never parsed here.
 */
data class RemoteMutualFundUnitDetail(
    val clientCode: String? = null,
    val clientId: Int? = null,
    val productCode: String? = null,
    val productRiskProfile: String? = null,
    val productCurrency: String? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val balance: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val balanceAmount: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val navAmount: BigDecimal? = null,
    val navDate: String? = null,
    val productName: String? = null,
    val productCategory: String? = null,
    val autoSubsUntil: String? = null,
    @JsonFieldName("maturityDate")
    val maturityDateInIso: String? = null,
    val subscriptionType: String? = null,
    @JsonFieldName("recurringStartDate")
    val recurringStartDateInIso: String? = null,
    val isMatured: Boolean? = null,
    val isRecurringPurchase: Boolean? = null,
    @JsonFieldName("withInsurance")
    val isIncludeInsurance: Boolean? = null,
    @JsonFieldName("suitabilityBit")
    val isSuitabilityBit: Boolean? = null,
    val insuranceName: String? = null
) {
    /**
     * Copies each field straight across with no defaulting or validation, so nulls pass through
     * unchanged. The `BigDecimal` amounts are shared rather than copied, which is harmless because
     * `BigDecimal` is immutable.
     */
    fun toEntity(): MutualFundUnitDetailEntity = MutualFundUnitDetailEntity(
        clientCode = clientCode,
        clientId = clientId,
        productCode = productCode,
        productRiskProfile = productRiskProfile,
        productCurrency = productCurrency,
        balance = balance,
        balanceAmount = balanceAmount,
        navAmount = navAmount,
        navDate = navDate,
        productName = productName,
        productCategory = productCategory,
        autoSubsUntil = autoSubsUntil,
        maturityDateInIso = maturityDateInIso,
        subscriptionType = subscriptionType,
        recurringStartDateInIso = recurringStartDateInIso,
        isMatured = isMatured,
        isRecurringPurchase = isRecurringPurchase,
        isIncludeInsurance = isIncludeInsurance,
        isSuitabilityBit = isSuitabilityBit,
        insuranceName = insuranceName
    )

    companion object {
        // Accepts a null entity, and in that case every field comes out null, matching
        // `RemoteMutualFundUnitDetail()`. For a non-null entity the field set mirrors `toEntity`,
        // so renaming a field means changing both mappings.
        fun fromEntity(entity: MutualFundUnitDetailEntity?): RemoteMutualFundUnitDetail = RemoteMutualFundUnitDetail(
            clientCode = entity?.clientCode,
            clientId = entity?.clientId,
            productCode = entity?.productCode,
            productRiskProfile = entity?.productRiskProfile,
            productCurrency = entity?.productCurrency,
            balance = entity?.balance,
            balanceAmount = entity?.balanceAmount,
            navAmount = entity?.navAmount,
            navDate = entity?.navDate,
            productName = entity?.productName,
            productCategory = entity?.productCategory,
            autoSubsUntil = entity?.autoSubsUntil,
            maturityDateInIso = entity?.maturityDateInIso,
            subscriptionType = entity?.subscriptionType,
            recurringStartDateInIso = entity?.recurringStartDateInIso,
            isMatured = entity?.isMatured,
            isRecurringPurchase = entity?.isRecurringPurchase,
            isIncludeInsurance = entity?.isIncludeInsurance,
            isSuitabilityBit = entity?.isSuitabilityBit,
            insuranceName = entity?.insuranceName
        )
    }
}
