/*
 * Builds the request body for a mutual fund unit transaction summary from a
 * MutualFundUnitTransactionEntity. The companion's fromEntity copies the scalar values across
 * unchanged. It hands the source and destination fund details and the source account to their own
 * fromEntity converters. The field annotations then set the JSON key names and route each
 * BigDecimal through StringToBigDecimalTypeAdapter when Gson serializes the object.
 */
package com.brivevex.byon.remote.model.requests.mutualfund

import com.brivevex.byon.data.entity.MutualFundUnitTransactionEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteMutualFundUnitDetail
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class RequestUnitSummary(
    @field:SerializedName("mutualFundSource")
    val mutualFundSourceProduct: RemoteMutualFundUnitDetail? = null,
    @field:SerializedName("mutualFundDestination")
    val mutualFundDestinationProduct: RemoteMutualFundUnitDetail? = null,
    val actionCode: String? = null,
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val totalUnit: BigDecimal? = null,
    @field:SerializedName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val fee: BigDecimal? = null,
    @field:SerializedName("minUnit")
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val minimumUnit: BigDecimal? = null,
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val unitRemaining: BigDecimal? = null
) {
    companion object {
        /**
         * A null entity is accepted. The safe calls turn every scalar into null, and the three
         * nested converters receive null, so their own handling decides those fields.
         */
        fun fromEntity(entity: MutualFundUnitTransactionEntity?): RequestUnitSummary {
            return RequestUnitSummary(
                mutualFundSourceProduct = RemoteMutualFundUnitDetail.fromEntity(entity?.mutualFundSourceProduct),
                mutualFundDestinationProduct = RemoteMutualFundUnitDetail.fromEntity(entity?.mutualFundDestinationProduct),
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
