/*
 * Maps bond data in both directions between its JSON form and BondsEntity. On the Kotlin side the
 * JSON keys maturityDate, minNominal, maxNominal, multiplesOfNominal and settlementDate are
 * renamed. Every field is nullable and copied as is, and dates stay strings rather than being
 * parsed.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RemoteBonds(
    val yearPerformancePercent: BigDecimal? = null,

    val couponRate: BigDecimal? = null,

    @JsonFieldName("maturityDate")
    val maturityDateInIso: String? = null,

    @JsonFieldName("minNominal")
    val minimumAmount: BigDecimal? = null,

    @JsonFieldName("maxNominal")
    val maximumAmount: BigDecimal? = null,

    @JsonFieldName("multiplesOfNominal")
    val multiplierAmount: BigDecimal? = null,

    val urlDocument: String? = null,

    val dealPrice: BigDecimal? = null,

    val capitalPrice: BigDecimal? = null,

    val tax: BigDecimal? = null,

    @JsonFieldName("settlementDate")
    val settlementDateInIso: String? = null,
) {
    /**
     * Copies each field straight across with no defaults, so any null from the JSON stays null in
     * the entity. Named arguments keep the mapping independent of parameter order.
     */
    fun toEntity() = BondsEntity(
        yearPerformancePercent = yearPerformancePercent,
        couponRate = couponRate,
        maturityDateInIso = maturityDateInIso,
        minimumAmount = minimumAmount,
        maximumAmount = maximumAmount,
        multiplierAmount = multiplierAmount,
        urlDocument = urlDocument,
        dealPrice = dealPrice,
        capitalPrice = capitalPrice,
        tax = tax,
        settlementDateInIso = settlementDateInIso
    )

    companion object {
        // A null entity yields an instance with every field null, so calling toEntity on that
        // result gives an entity of nulls too.
        fun fromEntity(entity: BondsEntity?) = RemoteBonds(
            yearPerformancePercent = entity?.yearPerformancePercent,
            couponRate = entity?.couponRate,
            maturityDateInIso = entity?.maturityDateInIso,
            minimumAmount = entity?.minimumAmount,
            maximumAmount = entity?.maximumAmount,
            multiplierAmount = entity?.multiplierAmount,
            urlDocument = entity?.urlDocument,
            dealPrice = entity?.dealPrice,
            capitalPrice = entity?.capitalPrice,
            tax = entity?.tax,
            settlementDateInIso = entity?.settlementDateInIso,
        )
    }
}
