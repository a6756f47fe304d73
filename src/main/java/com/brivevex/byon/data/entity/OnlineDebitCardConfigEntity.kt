/*
 * Maps online debit card configuration between a nullable storage form and the domain model
 * OnlineDebitCardConfig. Every entity property defaults to null, so a partial record can be built.
 * toModel fills the gaps through DecimalDefaults helpers and an empty-string fallback, while
 * fromModel copies the model's values back unchanged. The two directions are independent and share
 * no state.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.OnlineDebitCardConfig
import java.math.BigDecimal
import mapper.EntityMapper
import decimals.DecimalDefaults

/**
 * All fourteen properties are nullable with null defaults, so any subset may be absent; isEmpty is
 * the only Boolean and cardPrefix the only String.
 */
data class OnlineDebitCardConfigEntity(
    val maxFreeCard: Int? = null,
    val maxCard: Int? = null,
    val chargeCard: Int? = null,
    val chargeCustomPan: Int? = null,
    val chargeReplacementCard: BigDecimal? = null,
    val cardPrefix: String? = null,
    val maximumlimitGlobal: BigDecimal? = null,
    val maximumECommerceValue: BigDecimal? = null,
    val minimumECommerceValue: BigDecimal? = null,
    val maximumReccuringValue: BigDecimal? = null,
    val minimumReccuringValue: BigDecimal? = null,
    val eCommerceMultiplier: BigDecimal? = null,
    val recurringMultiplier: BigDecimal? = null,
    val isEmpty: Boolean? = null
) : EntityMapper<OnlineDebitCardConfig> {
    override fun toModel(): OnlineDebitCardConfig {
        // Each numeric field, whether Int or BigDecimal, goes through DecimalDefaults.orZero,
        // isEmpty goes through orFalse, and a null cardPrefix becomes an empty string. For
        // example, an entity with only maxCard = 3 yields a model whose cardPrefix is empty and
        // whose other numbers come from orZero(null).
        return OnlineDebitCardConfig(
            maxFreeCard = DecimalDefaults.orZero(maxFreeCard),
            maxCard = DecimalDefaults.orZero(maxCard),
            chargeCard = DecimalDefaults.orZero(chargeCard),
            chargeCustomPan = DecimalDefaults.orZero(chargeCustomPan),
            chargeReplacementCard = DecimalDefaults.orZero(chargeReplacementCard),
            cardPrefix = cardPrefix ?: "",
            maximumlimitGlobal = DecimalDefaults.orZero(maximumlimitGlobal),
            maximumECommerceValue = DecimalDefaults.orZero(maximumECommerceValue),
            minimumECommerceValue = DecimalDefaults.orZero(minimumECommerceValue),
            maximumReccuringValue = DecimalDefaults.orZero(maximumReccuringValue),
            minimumReccuringValue = DecimalDefaults.orZero(minimumReccuringValue),
            eCommerceMultiplier = DecimalDefaults.orZero(eCommerceMultiplier),
            recurringMultiplier = DecimalDefaults.orZero(recurringMultiplier),
            isEmpty = DecimalDefaults.orFalse(isEmpty)
        )
    }

    companion object {
        fun fromModel(model: OnlineDebitCardConfig): OnlineDebitCardConfigEntity {
            // Copies each model property one-to-one with no defaulting, so whatever the model
            // holds is stored as is.
            return OnlineDebitCardConfigEntity(
                maxFreeCard = model.maxFreeCard,
                maxCard = model.maxCard,
                chargeCard = model.chargeCard,
                chargeCustomPan = model.chargeCustomPan,
                chargeReplacementCard = model.chargeReplacementCard,
                cardPrefix = model.cardPrefix,
                maximumlimitGlobal = model.maximumlimitGlobal,
                maximumECommerceValue = model.maximumECommerceValue,
                minimumECommerceValue = model.minimumECommerceValue,
                maximumReccuringValue = model.maximumReccuringValue,
                minimumReccuringValue = model.minimumReccuringValue,
                eCommerceMultiplier = model.eCommerceMultiplier,
                recurringMultiplier = model.recurringMultiplier,
                isEmpty = model.isEmpty
            )
        }
    }
}
