/*
 * Maps a bond prebook record between a storage form whose fields may all be null and the
 * BondsPrebook domain model. toModel fills each gap, while fromModel copies every model field back
 * across unchanged. The two are meant to be paired for a round trip from model to entity and back
 * to model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsPrebook
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields. toModel is the only place where the missing ones are filled in.
 */
@Suppress("KDocMissingDocumentation", "ConstructorParameterNaming")
data class BondsPrebookEntity(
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
) : EntityMapper<BondsPrebook> {
    /**
     * A null dealId becomes an empty string through orEmpty, and each BigDecimal is passed through
     * orZero, so the model never receives a null.
     */
    override fun toModel(): BondsPrebook =
        BondsPrebook(
            dealId = dealId.orEmpty(),
            dealPrice = dealPrice.orZero(),
            yieldToMaturity = yieldToMaturity.orZero(),
            capitalPrice = capitalPrice.orZero(),
            capitalGain = capitalGain.orZero(),
            proceed = proceed.orZero(),
            accruedDays = accruedDays.orZero(),
            interest = interest.orZero(),
            taxOnAccrued = taxOnAccrued.orZero(),
            taxOnCapitalGL = taxOnCapitalGL.orZero(),
            transactionFee = transactionFee.orZero(),
            safeKeepingFee = safeKeepingFee.orZero(),
            totalProceed = totalProceed.orZero(),
            totalTax = totalTax.orZero(),
        )

    companion object {
        // Copies each field one to one with no checks. After a trip from entity to model and back,
        // a field that was null holds the value that orEmpty or orZero produced, so the original
        // null cannot be recovered.
        fun fromModel(model: BondsPrebook): BondsPrebookEntity =
            BondsPrebookEntity(
                dealId = model.dealId,
                dealPrice = model.dealPrice,
                yieldToMaturity = model.yieldToMaturity,
                capitalPrice = model.capitalPrice,
                capitalGain = model.capitalGain,
                proceed = model.proceed,
                accruedDays = model.accruedDays,
                interest = model.interest,
                taxOnAccrued = model.taxOnAccrued,
                taxOnCapitalGL = model.taxOnCapitalGL,
                transactionFee = model.transactionFee,
                safeKeepingFee = model.safeKeepingFee,
                totalProceed = model.totalProceed,
                totalTax = model.totalTax,
            )
    }
}
