/*
 * Holds the validation response for a mutual fund unit transaction and converts it to the same
 * MutualFundUnitTransactionEntity that ResponseUnitSummary builds. It carries unit counts, fees,
 * the action code and the session id. Numeric values are read through
 * StringToBigDecimalTypeAdapter, and the JSON keys minUnit and sourceOfFund fill minimumUnit and
 * sourceAccount.
 */
package com.brivevex.byon.remote.model.responses.mutualfund

import com.brivevex.byon.data.entity.MutualFundUnitTransactionEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteMutualFundUnitDetail
import json.JsonFieldAdapter
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Each property defaults to null when its key is missing. fee and estimatedFeeAmount are separate
 * values and go to separate entity fields.
 */
data class ResponseUnitValidate(
  @JsonFieldName("actionCode")
  val actionCode: String? = null,

  @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
  val totalUnit: BigDecimal? = null,

  @JsonFieldName("minUnit")
  @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
  val minimumUnit: BigDecimal? = null,

  @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
  val unitRemaining: BigDecimal? = null,

  @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
  val fee: BigDecimal? = null,

  @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
  val estimatedFeeAmount: BigDecimal? = null,

  @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
  val estimatedAmount: BigDecimal? = null,

  @JsonFieldName("sourceOfFund")
  val sourceAccount: RemoteBankAccount? = null,

  @JsonFieldName("mutualFundSource")
  val mutualFundSourceProduct: RemoteMutualFundUnitDetail? = null,

  @JsonFieldName("mutualFundDestination")
  val mutualFundDestinationProduct: RemoteMutualFundUnitDetail? = null,

  val onlineSessionId: String? = null
) {

  /**
   * Seven arguments are positional, so their order must match the constructor. onlineSessionId and
   * actionCode are both String?, so swapping them would not be flagged if the constructor has two
   * slots of the same type there. descriptions and tips are not passed and take the entity's own
   * defaults.
   */
  fun toEntity(): MutualFundUnitTransactionEntity = MutualFundUnitTransactionEntity(
    mutualFundSourceProduct?.toEntity(),
    mutualFundDestinationProduct?.toEntity(),
    estimatedFeeAmount, estimatedAmount, onlineSessionId, actionCode, totalUnit,
    sourceAccount = sourceAccount?.toEntity(),
    fee = fee,
    minimumUnit = minimumUnit,
    unitRemaining = unitRemaining)
}
