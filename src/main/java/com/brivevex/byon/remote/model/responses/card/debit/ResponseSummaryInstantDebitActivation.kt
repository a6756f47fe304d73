/*
 * Turns the instant debit activation summary response into a DebitCardSummaryDataEntity, wrapping
 * the tacCode value in a TncEntity and converting each RemoteDescription through its own toEntity.
 */
package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.DebitCardSummaryDataEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.RemoteDescription
import json.JsonFieldName

data class ResponseSummaryInstantDebitActivation(
  @JsonFieldName("tacCode")
  val tncCode: String? = null,
  val summaries: List<RemoteDescription>? = null,
) {

  fun toEntity() = DebitCardSummaryDataEntity(
    tnc = TncEntity(tncCode),
    summaries = summaries?.map { it.toEntity() },
  )
}
