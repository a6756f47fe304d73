/*
 * Carries a bond deal between its JSON form and BondsTransactionEntity. JsonFieldName annotations
 * map wire keys such as dealNo and settlementDate onto the property names used here, and money
 * figures are held as BigDecimal. Unlike the tenor model, both directions copy each field
 * unchanged, so nulls survive into the entity and back.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsTransactionEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * All thirteen properties default to null, so a payload missing any key still builds an instance.
 */
data class RemoteBondsTransaction(
    val dealId: String? = null,
    @JsonFieldName("dealNo") val dealCode: String? = null,
    val profitLoss: BigDecimal? = null,
    val profitLossRate: BigDecimal? = null,
    @JsonFieldName("acquisitionDate") val acquisitionDateInIso: String? = null,
    val availableAmount: BigDecimal? = null,
    val transactionType: String? = null,
    @JsonFieldName("transactionDate") val transactionDateInIso: String? = null,
    @JsonFieldName("settlementDate") val settlementDateInIso: String? = null,
    val faceValue: BigDecimal? = null,
    val dealPrice: BigDecimal? = null,
    val valueLeft: BigDecimal? = null,
    val taxAmnesty: String? = null
) {
    /**
     * No defaults are applied here, so callers reading the entity must handle a null in any field,
     * including dealId.
     */
    fun toEntity() = BondsTransactionEntity(
        dealId = dealId,
        dealCode = dealCode,
        profitLoss = profitLoss,
        profitLossRate = profitLossRate,
        acquisitionDateInIso = acquisitionDateInIso,
        availableAmount = availableAmount,
        transactionType = transactionType,
        transactionDateInIso = transactionDateInIso,
        settlementDateInIso = settlementDateInIso,
        faceValue = faceValue,
        dealPrice = dealPrice,
        valueLeft = valueLeft,
        taxAmnesty = taxAmnesty
    )

    companion object {
        // A null entity gives an instance whose every field is null, and toEntity on that result
        // gives an entity with every field null too.
        fun fromEntity(bondsTransactionEntity: BondsTransactionEntity?) = RemoteBondsTransaction(
            dealId = bondsTransactionEntity?.dealId,
            dealCode = bondsTransactionEntity?.dealCode,
            profitLoss = bondsTransactionEntity?.profitLoss,
            profitLossRate = bondsTransactionEntity?.profitLossRate,
            acquisitionDateInIso = bondsTransactionEntity?.acquisitionDateInIso,
            availableAmount = bondsTransactionEntity?.availableAmount,
            transactionType = bondsTransactionEntity?.transactionType,
            transactionDateInIso = bondsTransactionEntity?.transactionDateInIso,
            settlementDateInIso = bondsTransactionEntity?.settlementDateInIso,
            faceValue = bondsTransactionEntity?.faceValue,
            dealPrice = bondsTransactionEntity?.dealPrice,
            valueLeft = bondsTransactionEntity?.valueLeft,
            taxAmnesty = bondsTransactionEntity?.taxAmnesty
        )
    }
}
