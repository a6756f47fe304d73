/*
 * Converts a redemption spec between a nullable entity form and the SbnRetailRedeemSpec domain
 * model. toModel turns the entity into the model and fills each missing value with a fallback,
 * while fromModel copies the model's values back into a new entity. The nested account goes
 * through BankAccountEntity in both directions. Fallbacks are not undone on the way back, so
 * entity to model to entity does not restore nulls.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.SbnRetailRedeemSpec
import mapper.EntityMapper
import extensions.orFalse
import java.math.BigDecimal
import extensions.orZero

/**
 * Every field defaults to null, so an instance with only some fields set, such as just orderId, is
 * valid. Implementing EntityMapper ties toModel to SbnRetailRedeemSpec.
 */
data class SbnRetailRedeemSpecEntity(
    val securityId: Int? = null,
    val orderId: String? = null,
    val orderCode: String? = null,
    val orderDateInIso: String? = null,
    val orderAmount: BigDecimal? = null,
    val totalAmount: BigDecimal? = null,
    val sellerId: String? = null,
    val referenceId: String? = null,
    val transactionBranch: String? = null,
    val insertedById: String? = null,
    val securityNumber: String? = null,
    val transactionId: String? = null,
    val prebookId: Int? = null,
    val sid: String? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null,
    val multiplierAmount: BigDecimal? = null,
    val isRedeemable: Boolean? = null,
    val isSelected: Boolean? = null,
    val redemptionCapabilityNote: String? = null,
    val sourceAccount: BankAccountEntity? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val tncIdentifiers: List<String>? = null,
) : EntityMapper<SbnRetailRedeemSpec> {
    /**
     * Each null field is resolved through orZero, orEmpty or orFalse. A null sourceAccount becomes
     * a fresh BankAccount() rather than being mapped, and a null tncIdentifiers becomes
     * emptyList(). For example, an entity holding only orderId "A1" yields a model with orderId
     * "A1" and empty strings for orderCode, sid, otp and the other string fields.
     */
    override fun toModel() = SbnRetailRedeemSpec(
        securityId = securityId.orZero(),
        orderId = orderId.orEmpty(),
        orderCode = orderCode.orEmpty(),
        orderDateInIso = orderDateInIso.orEmpty(),
        orderAmount = orderAmount.orZero(),
        totalAmount = totalAmount.orZero(),
        sellerId = sellerId.orEmpty(),
        referenceId = referenceId.orEmpty(),
        transactionBranch = transactionBranch.orEmpty(),
        insertedById = insertedById.orEmpty(),
        securityNumber = securityNumber.orEmpty(),
        transactionId = transactionId.orEmpty(),
        prebookId = prebookId.orZero(),
        sid = sid.orEmpty(),
        minimumAmount = minimumAmount.orZero(),
        maximumAmount = maximumAmount.orZero(),
        multiplierAmount = multiplierAmount.orZero(),
        isRedeemable = isRedeemable.orFalse(),
        isSelected = isSelected.orFalse(),
        redemptionCapabilityNote = redemptionCapabilityNote.orEmpty(),
        sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
        onlineSessionId = onlineSessionId.orEmpty(),
        otp = otp.orEmpty(),
        tncIdentifiers = tncIdentifiers ?: emptyList(),
    )

    /**
     * Holds fromModel, so an entity can be built from a model without an existing instance.
     */
    companion object {
        // The account always goes through BankAccountEntity.fromModel, so the entity gets a nested
        // entity even when the model holds a default BankAccount(). A string field that was null
        // before toModel comes back here as an empty string.
        fun fromModel(model: SbnRetailRedeemSpec) = SbnRetailRedeemSpecEntity(
            securityId = model.securityId,
            orderId = model.orderId,
            orderCode = model.orderCode,
            orderDateInIso = model.orderDateInIso,
            orderAmount = model.orderAmount,
            totalAmount = model.totalAmount,
            sellerId = model.sellerId,
            referenceId = model.referenceId,
            transactionBranch = model.transactionBranch,
            insertedById = model.insertedById,
            securityNumber = model.securityNumber,
            transactionId = model.transactionId,
            prebookId = model.prebookId,
            sid = model.sid,
            minimumAmount = model.minimumAmount,
            maximumAmount = model.maximumAmount,
            multiplierAmount = model.multiplierAmount,
            isRedeemable = model.isRedeemable,
            isSelected = model.isSelected,
            redemptionCapabilityNote = model.redemptionCapabilityNote,
            sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
            onlineSessionId = model.onlineSessionId,
            otp = model.otp,
            tncIdentifiers = model.tncIdentifiers,
        )
    }
}
