/*
 * Converts a cash-in request in both directions between the CashInSpec domain model and this
 * entity, whose fields may all be null. fromModel copies the plain fields and passes purpose and
 * sourceAccount to the fromModel of OptionEntity and BankAccountEntity. toModel passes the amounts
 * through orZero and gives the other null fields empty strings or default Option and BankAccount
 * objects.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.CashInSpec
import com.brivevex.byon.domain.model.Option
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class CashInSpecEntity(
  val adminFee: BigDecimal? = null,
  val amount: BigDecimal? = null,
  val totalAmount: BigDecimal? = null,
  val purpose: OptionEntity? = null,
  val sourceAccount: BankAccountEntity? = null,
  val onlineSessionId: String? = null,
  val otp: String? = null
) : EntityMapper<CashInSpec> {
  companion object {
    /**
     * Nested values go through their own entity mappers, so the entity keeps the same structure as
     * the model.
     */
    fun fromModel(model: CashInSpec) = with(model) {
      CashInSpecEntity(
        adminFee = adminFee,
        amount = amount,
        totalAmount = totalAmount,
        purpose = OptionEntity.fromModel(purpose),
        sourceAccount = BankAccountEntity.fromModel(sourceAccount),
        onlineSessionId = onlineSessionId,
        otp = otp
      )
    }
  }

  override fun toModel(): CashInSpec = CashInSpec(
    adminFee = adminFee.orZero(),
    amount = amount.orZero(),
    totalAmount = totalAmount.orZero(),
    purpose = purpose?.toModel() ?: Option(),
    sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
    onlineSessionId = onlineSessionId ?: "",
    otp = otp ?: "",
  )
}
