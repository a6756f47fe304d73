/*
 * Holds the summary response for a mutual fund unit transaction and turns it into a
 * MutualFundUnitTransactionEntity. The JSON keys mutualFundSource, mutualFundDestination,
 * sourceOfFund and summaryNotes fill properties with different names. Both amount fields are read
 * through StringToBigDecimalTypeAdapter.
 */
package com.brivevex.byon.remote.model.responses.mutualfund

import com.brivevex.byon.data.entity.MutualFundUnitTransactionEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteMutualFundUnitDetail
import com.brivevex.byon.remote.model.RemoteTips
import json.JsonFieldAdapter
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Every property defaults to null, so a key absent from the JSON leaves that property null.
 */
data class ResponseUnitSummary(

  @JsonFieldName("mutualFundSource")
  val mutualFundSourceProduct: RemoteMutualFundUnitDetail? = null,

  @JsonFieldName("mutualFundDestination")
  val mutualFundDestinationProduct: RemoteMutualFundUnitDetail? = null,

  @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
  val estimatedFeeAmount: BigDecimal? = null,

  @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
  val estimatedAmount: BigDecimal? = null,

  @JsonFieldName("sourceOfFund")
  val sourceAccount: RemoteBankAccount? = null,

  @JsonFieldName("summaryNotes")
  val descriptions: List<RemoteDescription>? = null,

  val tips: RemoteTips? = null
) {

  /**
   * The first four arguments are positional and must follow the entity constructor's order. Nested
   * objects convert through their own toEntity, and a null stays null. A null descriptions list
   * stays null, while an empty one becomes an empty list.
   */
  fun toEntity(): MutualFundUnitTransactionEntity = MutualFundUnitTransactionEntity(
    mutualFundSourceProduct?.toEntity(),
    mutualFundDestinationProduct?.toEntity(),
    estimatedFeeAmount, estimatedAmount,
    sourceAccount = sourceAccount?.toEntity(),
    descriptions = descriptions?.map { description -> description.toEntity() },
    tips = tips?.toEntity())

}
