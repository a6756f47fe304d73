/*
 * Builds a card's activation code, number and chunk from a BankCardEntity, and has no reverse
 * mapping.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankCardEntity
import json.JsonFieldName

data class RemoteVirtualDebitCardSpec(
  @JsonFieldName("responseCodeOTP")
  val otp: String,
  @JsonFieldName("contract_NUMBER")
  val cardNumber: String,
  val chunk: String,
) {

  companion object {

    fun fromEntity(entity: BankCardEntity?): RemoteVirtualDebitCardSpec =
      RemoteVirtualDebitCardSpec(
        otp = entity?.activationTask?.code ?: "",
        cardNumber = entity?.number ?: "",
        chunk = entity?.chunk ?: "",
      )
  }
}
