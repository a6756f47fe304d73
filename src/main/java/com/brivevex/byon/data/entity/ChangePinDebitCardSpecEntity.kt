/*
 * Carries a debit card PIN change request between ChangePinDebitCardSpec and this entity: the card
 * number, expiry date, PIN, OTP and session id, with every field allowed to be null.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ChangePinDebitCardSpec
import mapper.EntityMapper

data class ChangePinDebitCardSpecEntity(
  val cardNumber: String? = null,
  val cardExpiryDate: String? = null,
  val pin: String? = null,
  val otp: String? = null,
  val onlineSessionId: String? = null
) : EntityMapper<ChangePinDebitCardSpec> {
  companion object {
    fun fromModel(model: ChangePinDebitCardSpec) = with(model) {
      ChangePinDebitCardSpecEntity(
        cardNumber = cardNumber,
        cardExpiryDate = cardExpiryDate,
        pin = pin,
        otp = otp,
        onlineSessionId = onlineSessionId,
      )
    }
  }

  /**
   * Each null becomes an empty string, so the model never gets null for any of these five fields.
   */
  override fun toModel(): ChangePinDebitCardSpec = ChangePinDebitCardSpec(
    cardNumber = cardNumber ?: "",
    cardExpiryDate = cardExpiryDate ?: "",
    pin = pin ?: "",
    otp = otp ?: "",
    onlineSessionId = onlineSessionId ?: ""
  )
}
