/*
 * Converts bond transaction data between this model and BondsRonTransactionEntity. Start and
 * maturity dates stay as strings and are never parsed in either direction.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsRonTransactionEntity
import json.JsonFieldName

data class RemoteBondsRonTransaction(
  @JsonFieldName("startDate")
  val startDateInIso: String? = null,
  @JsonFieldName("maturityDate")
  val maturityDateInIso: String? = null,
  val tips: String? = null,
  val info: RemoteTips? = null,
  val details: List<RemoteDescription>? = null
) {
  /**
   * The scalar fields pass through unchanged, and null info or details stay null.
   */
  fun toEntity() =
    BondsRonTransactionEntity(
      startDateInIso = startDateInIso,
      maturityDateInIso = maturityDateInIso,
      tips = tips,
      info = info?.toEntity(),
      details = details?.map(RemoteDescription::toEntity)
    )

  companion object {
    // A null entity produces a model whose fields come out null, with info left to
    // RemoteTips.fromEntity.
    fun fromEntity(entity: BondsRonTransactionEntity?) =
      RemoteBondsRonTransaction(
        startDateInIso = entity?.startDateInIso,
        maturityDateInIso = entity?.maturityDateInIso,
        tips = entity?.tips,
        info = RemoteTips.fromEntity(entity?.info),
        details = entity?.details?.map(RemoteDescription::fromEntity)
      )
  }
}
