/*
 * Holds bond terms (yearly performance, coupon rate, amount limits and multiplier, deal and
 * capital prices, tax, two ISO date strings and a document link) as nullable fields, and converts
 * them to and from the Bonds domain model. toModel replaces each null string with empty text and
 * passes each decimal through orZero. The companion fromModel copies the model back one field at a
 * time.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Bonds
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Every field defaults to null, so an instance can be built with any subset of fields present.
 */
data class BondsEntity(
    val yearPerformancePercent: BigDecimal? = null,
    val couponRate: BigDecimal? = null,
    val maturityDateInIso: String? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null,
    val multiplierAmount: BigDecimal? = null,
    val urlDocument: String? = null,
    val dealPrice: BigDecimal? = null,
    val capitalPrice: BigDecimal? = null,
    val tax: BigDecimal? = null,
    val settlementDateInIso: String? = null
) : EntityMapper<Bonds> {

    /**
     * The dates stay as ISO text and are not parsed here, so a malformed date string passes
     * unchanged into the model.
     */
    override fun toModel(): Bonds = Bonds(
        yearPerformancePercent = yearPerformancePercent.orZero(),
        couponRate = couponRate.orZero(),
        maturityDateInIso = maturityDateInIso.orEmpty(),
        minimumAmount = minimumAmount.orZero(),
        maximumAmount = maximumAmount.orZero(),
        multiplierAmount = multiplierAmount.orZero(),
        urlDocument = urlDocument.orEmpty(),
        dealPrice = dealPrice.orZero(),
        capitalPrice = capitalPrice.orZero(),
        tax = tax.orZero(),
        settlementDateInIso = settlementDateInIso.orEmpty()
    )

    companion object {

        // Values are copied without defaults or checks, so whatever the model holds is stored as
        // it is.
        fun fromModel(model: Bonds): BondsEntity = BondsEntity(
            yearPerformancePercent = model.yearPerformancePercent,
            couponRate = model.couponRate,
            maturityDateInIso = model.maturityDateInIso,
            minimumAmount = model.minimumAmount,
            maximumAmount = model.maximumAmount,
            multiplierAmount = model.multiplierAmount,
            urlDocument = model.urlDocument,
            dealPrice = model.dealPrice,
            capitalPrice = model.capitalPrice,
            tax = model.tax,
            settlementDateInIso = model.settlementDateInIso
        )
    }
}
