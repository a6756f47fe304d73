/*
 * Maps a bond transaction between a storage form whose fields may all be null and the
 * BondsTransaction domain model, whose fields are non-null. toModel gives every null a default,
 * while the companion fromModel copies each model field back as it is.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsTransaction
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

/**
 * Every field defaults to null, so an entity can be built from partial data and only toModel
 * decides what missing values become.
 */
public data class BondsTransactionEntity(
  val dealId: String? = null,
  val dealCode: String? = null,
  val profitLoss: BigDecimal? = null,
  val profitLossRate: BigDecimal? = null,
  val acquisitionDateInIso: String? = null,
  val availableAmount: BigDecimal? = null,
  val transactionType: String? = null,
  val transactionDateInIso: String? = null,
  val settlementDateInIso: String? = null,
  val faceValue: BigDecimal? = null,
  val dealPrice: BigDecimal? = null,
  val valueLeft: BigDecimal? = null,
  val taxAmnesty: String? = null,
) : EntityMapper<BondsTransaction> {
  /**
   * String fields fall back to an empty string through orEmpty and amounts go through orZero, so
   * the model never receives null.
   */
  override fun toModel(): BondsTransaction =
      BondsTransaction(
          dealId = dealId.orEmpty(),
          dealCode = dealCode.orEmpty(),
          profitLoss = profitLoss.orZero(),
          profitLossRate = profitLossRate.orZero(),
          acquisitionDateInIso = acquisitionDateInIso.orEmpty(),
          availableAmount = availableAmount.orZero(),
          transactionType = transactionType.orEmpty(),
          transactionDateInIso = transactionDateInIso.orEmpty(),
          settlementDateInIso = settlementDateInIso.orEmpty(),
          faceValue = faceValue.orZero(),
          dealPrice = dealPrice.orZero(),
          valueLeft = valueLeft.orZero(),
          taxAmnesty = taxAmnesty.orEmpty(),
      )

  public companion object {
    // Fields are copied one to one with no conversion, so nulls do not survive a round trip: a
    // null dealId becomes "" in the model and stays "" here.
    public fun fromModel(model: BondsTransaction): BondsTransactionEntity =
        BondsTransactionEntity(
            dealId = model.dealId,
            dealCode = model.dealCode,
            profitLoss = model.profitLoss,
            profitLossRate = model.profitLossRate,
            acquisitionDateInIso = model.acquisitionDateInIso,
            availableAmount = model.availableAmount,
            transactionType = model.transactionType,
            transactionDateInIso = model.transactionDateInIso,
            settlementDateInIso = model.settlementDateInIso,
            faceValue = model.faceValue,
            dealPrice = model.dealPrice,
            valueLeft = model.valueLeft,
            taxAmnesty = model.taxAmnesty,
        )
  }
}
