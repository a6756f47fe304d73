/*
 * Builds the request body for validating a mutual fund unit transaction from the same
 * MutualFundUnitTransactionEntity that RequestUnitSummary reads. Besides the summary's fields, it
 * carries estimatedFeeAmount and estimatedAmount, both taken from the entity. fromEntity copies
 * the scalar values directly and delegates the fund details and the source account to their
 * fromEntity converters. The annotations fix the JSON keys, and each BigDecimal passes through
 * StringToBigDecimalTypeAdapter.
 */
package com.brivevex.byon.remote.model.requests.mutualfund

import com.brivevex.byon.data.entity.MutualFundUnitTransactionEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteMutualFundUnitDetail
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * JSON keys follow the SerializedName values where they are given (minUnit, sourceOfFund,
 * mutualFundSource, mutualFundDestination) and the property names otherwise. The annotations
 * target the backing fields because Gson reads fields, not Kotlin properties.
 */
data class RequestUnitValidate(
    val actionCode: String? = null,
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val totalUnit: BigDecimal? = null,
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    @field:SerializedName("minUnit")
    val minimumUnit: BigDecimal? = null,
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val unitRemaining: BigDecimal? = null,
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val fee: BigDecimal? = null,
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val estimatedFeeAmount: BigDecimal? = null,
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val estimatedAmount: BigDecimal? = null,
    @field:SerializedName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    @field:SerializedName("mutualFundSource")
    val mutualFundSourceProduct: RemoteMutualFundUnitDetail? = null,
    @field:SerializedName("mutualFundDestination")
    val mutualFundDestinationProduct: RemoteMutualFundUnitDetail? = null
) {
    companion object {
        /**
         * The arguments are named, so listing them here in a different order from the constructor
         * has no effect. With a null entity, all seven scalar fields become null, and the three
         * nested converters decide the remaining fields from a null input.
         */
        fun fromEntity(entity: MutualFundUnitTransactionEntity?): RequestUnitValidate {
            return RequestUnitValidate(
                mutualFundSourceProduct = RemoteMutualFundUnitDetail.fromEntity(entity?.mutualFundSourceProduct),
                mutualFundDestinationProduct = RemoteMutualFundUnitDetail.fromEntity(entity?.mutualFundDestinationProduct),
                estimatedFeeAmount = entity?.estimatedFeeAmount,
                estimatedAmount = entity?.estimatedAmount,
                actionCode = entity?.actionCode,
                totalUnit = entity?.totalUnit,
                sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
                fee = entity?.fee,
                minimumUnit = entity?.minimumUnit,
                unitRemaining = entity?.unitRemaining
            )
        }
    }
}
