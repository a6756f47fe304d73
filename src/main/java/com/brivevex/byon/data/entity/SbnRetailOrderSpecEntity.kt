/*
 * Mirrors the SbnRetailOrderSpec domain model as an entity whose fields are all nullable and
 * default to null, so a partially filled object can be built. fromModel copies each field across,
 * and toModel replaces any missing value with a zero, empty or default value.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.SbnRetailOrderSpec
import mapper.EntityMapper
import java.math.BigDecimal

data class SbnRetailOrderSpecEntity(
    val securityId: Int? = null,
    val securityNumber: String? = null,
    val isSharia: Boolean? = null,
    val totalAmount: BigDecimal? = null,
    val settlementDateInIso: String? = null,
    val maturityDateInIso: String? = null,
    val couponDateStringID: String? = null,
    val couponDateStringEN: String? = null,
    val couponRate: BigDecimal? = null,
    val onlineSessionId: String? = null,
    val sourceAccount: BankAccountEntity? = null,
    val otp: String? = null,
    val tncVersions: List<String>? = null,
    val prebookId: Int? = null,
    val transactionId: String? = null
) : EntityMapper<SbnRetailOrderSpec> {
    companion object {
        /**
         * Arguments are positional, so they must follow the constructor's declaration order;
         * swapping two String fields, such as the two coupon date strings, would still compile but
         * assign them to the wrong fields.
         */
        fun fromModel(model: SbnRetailOrderSpec) = SbnRetailOrderSpecEntity(
            model.securityId,
            model.securityNumber,
            model.isSharia,
            model.totalAmount,
            model.settlementDateInIso,
            model.maturityDateInIso,
            model.couponDateStringID,
            model.couponDateStringEN,
            model.couponRate,
            model.onlineSessionId,
            BankAccountEntity.fromModel(model.sourceAccount),
            model.otp,
            model.tncVersions,
            model.prebookId,
            model.transactionId
        )
    }

    /**
     * Each null gets a neutral default: 0 for the ids, BigDecimal.ZERO for the amount and rate,
     * false for isSharia, and an empty string or list otherwise. For example, an entity with only
     * totalAmount set yields securityId 0 and an empty otp.
     */
    override fun toModel(): SbnRetailOrderSpec {
        return SbnRetailOrderSpec(
            securityId ?: 0,
            securityNumber ?: "",
            isSharia ?: false,
            totalAmount ?: BigDecimal.ZERO,
            settlementDateInIso ?: "",
            maturityDateInIso ?: "",
            couponDateStringID ?: "",
            couponDateStringEN ?: "",
            couponRate ?: BigDecimal.ZERO,
            onlineSessionId ?: "",
            sourceAccount?.toModel() ?: BankAccount(),
            otp ?: "",
            tncVersions ?: emptyList(),
            prebookId ?: 0,
            transactionId ?: ""
        )
    }
}
