/*
 * Maps the debit card activation validation response to a CardValidateEntity, grouping pan, expiry
 * date and online session id into a CardActivationSpecEntity while the terms code, read from
 * tacCode, stays at top level.
 */
package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.CardActivationSpecEntity
import com.brivevex.byon.data.entity.CardValidateEntity
import json.JsonFieldName

data class ResponseValidateActivationDebitCard(
  val pan: String? = null,
  val expiredDate: String? = null,
  val onlineSessionId: String? = null,
  @JsonFieldName("tacCode")
  val tncCode: String? = null,
) {

  fun toEntity(): CardValidateEntity {
    return CardValidateEntity(
      spec = CardActivationSpecEntity(
        pan = pan,
        expiredDate = expiredDate,
        onlineSessionId = onlineSessionId,
      ),
      tncCode = tncCode,
    )
  }
}
