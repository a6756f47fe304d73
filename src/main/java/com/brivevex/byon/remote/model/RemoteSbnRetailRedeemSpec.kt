/*
 * Carries one SBN retail redemption record between the remote model layer and
 * SbnRetailRedeemSpecEntity, converting in both directions field by field. Every property is
 * nullable and defaults to null, so a caller can supply any subset of fields. toEntity and
 * fromEntity move the same twenty-four fields under matching names. The nested bank account is the
 * only field that is converted rather than copied, through RemoteBankAccount's own toEntity and
 * fromEntity. Several properties carry a @JsonFieldName string that differs from the Kotlin
 * property name.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.SbnRetailRedeemSpecEntity
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Monetary amounts are BigDecimal, tncIdentifiers is a list of strings and sourceAccount is a
 * nested RemoteBankAccount; the other fields are scalars.
 */
data class RemoteSbnRetailRedeemSpec(
    @JsonFieldName("idSeri") val securityId: Int? = null,
    val orderId: String? = null,
    val orderCode: String? = null,
    @JsonFieldName("orderDate") val orderDateInIso: String? = null,
    @JsonFieldName("nominalOrder") val orderAmount: BigDecimal? = null,
    @JsonFieldName("nominalRedemption") val totalAmount: BigDecimal? = null,
    @JsonFieldName("nikSeller") val sellerId: String? = null,
    @JsonFieldName("nikReff") val referenceId: String? = null,
    @JsonFieldName("trxBranch") val transactionBranch: String? = null,
    @JsonFieldName("insertedBy") val insertedById: String? = null,
    @JsonFieldName("securityNo") val securityNumber: String? = null,
    val transactionId: String? = null,
    val prebookId: Int? = null,
    val sid: String? = null,
    @JsonFieldName("minNominal") val minimumAmount: BigDecimal? = null,
    @JsonFieldName("maxNominal") val maximumAmount: BigDecimal? = null,
    @JsonFieldName("multiplesOfNominal") val multiplierAmount: BigDecimal? = null,
    val isRedeemable: Boolean? = null,
    val isSelected: Boolean? = null,
    @JsonFieldName("notRedeemableNote") val redemptionCapabilityNote: String? = null,
    @JsonFieldName("sourceOfFund") val sourceAccount: RemoteBankAccount? = null,
    val onlineSessionId: String? = null,
    @JsonFieldName("responseCodeOTP") val otp: String? = null,
    @JsonFieldName("tacId") val tncIdentifiers: List<String>? = null
) {

    /**
     * Passes each value to the entity unchanged. sourceAccount uses a safe call, so a null account
     * stays null and RemoteBankAccount.toEntity is never invoked for it.
     */
    fun toEntity(): SbnRetailRedeemSpecEntity {
        // The tncIdentifiers list reference is handed over as it is; no copy is made here.
        return SbnRetailRedeemSpecEntity(
            securityId = securityId,
            orderId = orderId,
            orderCode = orderCode,
            orderDateInIso = orderDateInIso,
            orderAmount = orderAmount,
            totalAmount = totalAmount,
            sellerId = sellerId,
            referenceId = referenceId,
            transactionBranch = transactionBranch,
            insertedById = insertedById,
            securityNumber = securityNumber,
            transactionId = transactionId,
            prebookId = prebookId,
            sid = sid,
            minimumAmount = minimumAmount,
            maximumAmount = maximumAmount,
            multiplierAmount = multiplierAmount,
            isRedeemable = isRedeemable,
            isSelected = isSelected,
            redemptionCapabilityNote = redemptionCapabilityNote,
            sourceAccount = sourceAccount?.toEntity(),
            onlineSessionId = onlineSessionId,
            otp = otp,
            tncIdentifiers = tncIdentifiers
        )
    }

    companion object {
        /**
         * Accepts a null entity. Every safe-call read then gives null, so all fields are null
         * except sourceAccount, which is whatever RemoteBankAccount.fromEntity returns for null.
         * Unlike toEntity, this nested conversion is called even when the account is null.
         */
        fun fromEntity(entity: SbnRetailRedeemSpecEntity?): RemoteSbnRetailRedeemSpec {
            return RemoteSbnRetailRedeemSpec(
                securityId = entity?.securityId,
                orderId = entity?.orderId,
                orderCode = entity?.orderCode,
                orderDateInIso = entity?.orderDateInIso,
                orderAmount = entity?.orderAmount,
                totalAmount = entity?.totalAmount,
                sellerId = entity?.sellerId,
                referenceId = entity?.referenceId,
                transactionBranch = entity?.transactionBranch,
                insertedById = entity?.insertedById,
                securityNumber = entity?.securityNumber,
                transactionId = entity?.transactionId,
                prebookId = entity?.prebookId,
                sid = entity?.sid,
                minimumAmount = entity?.minimumAmount,
                maximumAmount = entity?.maximumAmount,
                multiplierAmount = entity?.multiplierAmount,
                isRedeemable = entity?.isRedeemable,
                isSelected = entity?.isSelected,
                redemptionCapabilityNote = entity?.redemptionCapabilityNote,
                sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp,
                tncIdentifiers = entity?.tncIdentifiers,
            )
        }
    }
}
