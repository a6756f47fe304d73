/*
 * Holds online debit card settings read from JSON by Gson, with the annotations mapping JSON keys
 * whose names differ from the properties, such as chargeCustomPAN, and converts them to and from
 * the stored entity. Each field is nullable.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OnlineDebitCardConfigEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RemoteOnlineDebitCardConfig(
    val maxFreeCard: Int? = null,
    val maxCard: Int? = null,
    val chargeCard: Int? = null,
    @SerializedName("chargeCustomPAN")
    val chargeCustomPan: Int? = null,
    val chargeReplacementCard: BigDecimal? = null,
    val cardPrefix: String? = null,
    @SerializedName("limitGlobalMax")
    val maximumlimitGlobal: BigDecimal? = null,
    @SerializedName("eCommerceMaxValue")
    val maximumECommerceValue: BigDecimal? = null,
    @SerializedName("eCommerceMinValue")
    val minimumECommerceValue: BigDecimal? = null,
    @SerializedName("recurringMaxValue")
    val maximumReccuringValue: BigDecimal? = null,
    @SerializedName("recurringMinValue")
    val minimumReccuringValue: BigDecimal? = null,
    @SerializedName("eCommerceMultiple")
    val eCommerceMultiplier: BigDecimal? = null,
    @SerializedName("recurringMultiple")
    val recurringMultiplier: BigDecimal? = null,
) {
    /**
     * Passes all thirteen values by position, so their order has to match the entity constructor's
     * parameter order, and nulls are copied through unchanged.
     */
    fun toEntity() = OnlineDebitCardConfigEntity(
        maxFreeCard, maxCard, chargeCard, chargeCustomPan,
        chargeReplacementCard, cardPrefix, maximumlimitGlobal,
        maximumECommerceValue, minimumECommerceValue, maximumReccuringValue,
        minimumReccuringValue, eCommerceMultiplier, recurringMultiplier
    )

    companion object {
        // A null entity yields a config whose fields are all null, because every read goes through
        // a safe call.
        fun fromEntity(entity: OnlineDebitCardConfigEntity?) = RemoteOnlineDebitCardConfig(
            entity?.maxFreeCard, entity?.maxCard, entity?.chargeCard, entity?.chargeCustomPan,
            entity?.chargeReplacementCard, entity?.cardPrefix, entity?.maximumlimitGlobal,
            entity?.maximumECommerceValue, entity?.minimumECommerceValue, entity?.maximumReccuringValue,
            entity?.minimumReccuringValue, entity?.eCommerceMultiplier, entity?.recurringMultiplier
        )
    }
}
