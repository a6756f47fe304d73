/*
 * Maps the cash-in admin fee and amount limits between CashInValues and this entity: fromModel
 * copies the three fields as they are, and toModel passes each one through orZero.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CashInValues
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Every field defaults to null, so the entity can be built with any of them left out.
 */
data class CashInValuesEntity(
  val adminFee: BigDecimal? = null,
  val minimumAmount: BigDecimal? = null,
  val maximumAmount: BigDecimal? = null
) : EntityMapper<CashInValues> {
  companion object {
    fun fromModel(model: CashInValues) = with(model) {
      CashInValuesEntity(
        adminFee = adminFee,
        minimumAmount = minimumAmount,
        maximumAmount = maximumAmount
      )
    }
  }

  override fun toModel(): CashInValues = CashInValues(
    adminFee = adminFee.orZero(),
    minimumAmount = minimumAmount.orZero(),
    maximumAmount = maximumAmount.orZero(),
  )
}
