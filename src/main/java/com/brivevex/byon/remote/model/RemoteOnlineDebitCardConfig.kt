package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OnlineDebitCardConfigEntity
import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * Every field is nullable and defaults to null, so any value missing from a response stays null
 * instead of getting a default.
 */
data class RemoteOnlineDebitCardConfig(
    val maxFreeCard: Int? = null,
    val maxCard: Int? = null,
    val chargeCard: Int? = null,
    @b_2("chargeCustomPAN")
    val chargeCustomPan: Int? = null,
    val chargeReplacementCard: BigDecimal? = null,
    val cardPrefix: String? = null,
    @b_2("limitGlobalMax")
    val maximumlimitGlobal: BigDecimal? = null,
    @b_2("eCommerceMaxValue")
    val maximumECommerceValue: BigDecimal? = null,
    @b_2("eCommerceMinValue")
    val minimumECommerceValue: BigDecimal? = null,
    @b_2("recurringMaxValue")
    val maximumReccuringValue: BigDecimal? = null,
    @b_2("recurringMinValue")
    val minimumReccuringValue: BigDecimal? = null,
    @b_2("eCommerceMultiple")
    val eCommerceMultiplier: BigDecimal? = null,
    @b_2("recurringMultiple")
    val recurringMultiplier: BigDecimal? = null,
) {
    /**
     * Arguments are positional, so their order must match the entity constructor. Swapping
     * same-typed neighbours, such as maxFreeCard and maxCard, would still compile.
     */
    fun toEntity() = OnlineDebitCardConfigEntity(
        maxFreeCard, maxCard, chargeCard, chargeCustomPan,
        chargeReplacementCard, cardPrefix, maximumlimitGlobal,
        maximumECommerceValue, minimumECommerceValue, maximumReccuringValue,
        minimumReccuringValue, eCommerceMultiplier, recurringMultiplier
    )

    companion object {
        // A null entity yields a config with every field null, not a null config.
        fun fromEntity(entity: OnlineDebitCardConfigEntity?) = RemoteOnlineDebitCardConfig(
            entity?.maxFreeCard, entity?.maxCard, entity?.chargeCard, entity?.chargeCustomPan,
            entity?.chargeReplacementCard, entity?.cardPrefix, entity?.maximumlimitGlobal,
            entity?.maximumECommerceValue, entity?.minimumECommerceValue, entity?.maximumReccuringValue,
            entity?.minimumReccuringValue, entity?.eCommerceMultiplier, entity?.recurringMultiplier
        )
    }
}
