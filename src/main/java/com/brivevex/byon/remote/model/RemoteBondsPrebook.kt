/*
 * Carries the bonds prebook figures between this remote model and BondsPrebookEntity in both
 * directions. toEntity copies all fourteen fields one to one, and fromEntity does the reverse
 * while also accepting a null entity. Every field is nullable and defaults to null, so a payload
 * with missing keys still builds. No amount is computed, rounded or checked here; values pass
 * through unchanged.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsPrebookEntity
import java.math.BigDecimal

/**
 * accruedDays is a BigDecimal like the money fields, so a fractional day count is kept as given.
 */
data class RemoteBondsPrebook(
    val dealId: String? = null,
    val dealPrice: BigDecimal? = null,
    val yieldToMaturity: BigDecimal? = null,
    val capitalPrice: BigDecimal? = null,
    val capitalGain: BigDecimal? = null,
    val proceed: BigDecimal? = null,
    val accruedDays: BigDecimal? = null,
    val interest: BigDecimal? = null,
    val taxOnAccrued: BigDecimal? = null,
    val taxOnCapitalGL: BigDecimal? = null,
    val transactionFee: BigDecimal? = null,
    val safeKeepingFee: BigDecimal? = null,
    val totalProceed: BigDecimal? = null,
    val totalTax: BigDecimal? = null,
) {
    /**
     * Fields are matched by name with no scale change, so each BigDecimal keeps the scale it
     * arrived with.
     */
    fun toEntity() = BondsPrebookEntity(
        dealId = dealId,
        dealPrice = dealPrice,
        yieldToMaturity = yieldToMaturity,
        capitalPrice = capitalPrice,
        capitalGain = capitalGain,
        proceed = proceed,
        accruedDays = accruedDays,
        interest = interest,
        taxOnAccrued = taxOnAccrued,
        taxOnCapitalGL = taxOnCapitalGL,
        transactionFee = transactionFee,
        safeKeepingFee = safeKeepingFee,
        totalProceed = totalProceed,
        totalTax = totalTax,
    )

    companion object {
        // With a null entity every safe call yields null, so the result is an all-null instance
        // rather than an exception.
        fun fromEntity(entity: BondsPrebookEntity?): RemoteBondsPrebook {
            return RemoteBondsPrebook(
                dealId = entity?.dealId,
                dealPrice = entity?.dealPrice,
                yieldToMaturity = entity?.yieldToMaturity,
                capitalPrice = entity?.capitalPrice,
                capitalGain = entity?.capitalGain,
                proceed = entity?.proceed,
                accruedDays = entity?.accruedDays,
                interest = entity?.interest,
                taxOnAccrued = entity?.taxOnAccrued,
                taxOnCapitalGL = entity?.taxOnCapitalGL,
                transactionFee = entity?.transactionFee,
                safeKeepingFee = entity?.safeKeepingFee,
                totalProceed = entity?.totalProceed,
                totalTax = entity?.totalTax,
            )
        }
    }
}
