/*
 * Holds one mutual fund unit transaction as Gson reads it from JSON: the source and destination
 * fund details, the estimated and fee amounts, the unit counts and minimums, the funding bank
 * account, and the session, action and client codes. Every field is nullable and defaults to null.
 * toEntity and fromEntity copy field by field to and from MutualFundUnitTransactionEntity. They
 * hand the two fund details and the account to the matching methods of RemoteMutualFundUnitDetail
 * and RemoteBankAccount.
 */
package com.brivevex.byon.remote.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.brivevex.byon.data.entity.MutualFundUnitTransactionEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal

/**
 * Each BigDecimal field is read through StringToBigDecimalTypeAdapter. Where a SerializedName is
 * given, the JSON key differs from the property name: for example, "minSellUnit" fills
 * minimumSellUnit and "sourceOfFund" fills sourceAccount. Removing an annotation would change the
 * expected key.
 */
data class RemoteMutualFundUnitTransaction(
    @SerializedName("mutualFundSource")
    val mutualFundSourceProduct: RemoteMutualFundUnitDetail? = null,
    @SerializedName("mutualFundDestination")
    val mutualFundDestinationProduct: RemoteMutualFundUnitDetail? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val estimatedFeeAmount: BigDecimal? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val estimatedAmount: BigDecimal? = null,
    val onlineSessionId: String? = null,
    val actionCode: String? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val totalUnit: BigDecimal? = null,
    @SerializedName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val fee: BigDecimal? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    @SerializedName("minSwitchUnit")
    val minimumSwitchUnit: BigDecimal? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    @SerializedName("minSellUnit")
    val minimumSellUnit: BigDecimal? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    @SerializedName("minUnit")
    val minimumUnit: BigDecimal? = null,
    val clientCode: String? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val unitRemaining: BigDecimal? = null
) {

    /**
     * Scalar values pass through unchanged. Nested objects are converted only when they are
     * non-null; otherwise the entity gets null for them.
     */
    fun toEntity() = MutualFundUnitTransactionEntity(
        mutualFundSourceProduct = mutualFundSourceProduct?.toEntity(),
        mutualFundDestinationProduct = mutualFundDestinationProduct?.toEntity(),
        estimatedFeeAmount = estimatedFeeAmount,
        estimatedAmount = estimatedAmount,
        onlineSessionId = onlineSessionId,
        actionCode = actionCode,
        totalUnit = totalUnit,
        sourceAccount = sourceAccount?.toEntity(),
        fee = fee,
        minimumSwitchUnit = minimumSwitchUnit,
        minimumSellUnit = minimumSellUnit,
        clientCode = clientCode,
        minimumUnit = minimumUnit,
        unitRemaining = unitRemaining
    )

    companion object {

        // A null entity is accepted: every scalar becomes null and the nested fromEntity calls
        // receive null, so those methods decide what the three nested fields hold.
        fun fromEntity(it: MutualFundUnitTransactionEntity?) = RemoteMutualFundUnitTransaction(
            mutualFundSourceProduct = RemoteMutualFundUnitDetail.fromEntity(it?.mutualFundSourceProduct),
            mutualFundDestinationProduct = RemoteMutualFundUnitDetail.fromEntity(it?.mutualFundDestinationProduct),
            estimatedFeeAmount = it?.estimatedFeeAmount,
            estimatedAmount = it?.estimatedAmount,
            onlineSessionId = it?.onlineSessionId,
            actionCode = it?.actionCode,
            totalUnit = it?.totalUnit,
            sourceAccount = RemoteBankAccount.fromEntity(it?.sourceAccount),
            fee = it?.fee,
            minimumSwitchUnit = it?.minimumSwitchUnit,
            minimumSellUnit = it?.minimumSellUnit,
            clientCode = it?.clientCode,
            minimumUnit = it?.minimumUnit,
            unitRemaining = it?.unitRemaining
        )
    }

}
