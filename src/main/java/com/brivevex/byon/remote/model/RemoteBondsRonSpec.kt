/*
 * Converts the bonds spec model to and from BondsRonSpecEntity. toEntity turns missing strings and
 * lists into empty values so the entity gets non-null fields, except recipients and ron.
 * fromEntity accepts a null entity and copies its fields back field by field.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsRonSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import json.JsonFieldName

data class RemoteBondsRonSpec(
  val recipients: RemoteBankAccount? = null,
  val summaryNotes: List<RemoteDescription>? = null,
  val tncCode: String? = null,
  val onlineSessionId: String? = null,
  @JsonFieldName("repo")
  val ron: RemoteBondsRon? = null,
  @JsonFieldName("tacId")
  val tacIdentifiers: List<String>? = null,
  @JsonFieldName("responseOtpCode")
  val otp: String? = null
) {
  fun toEntity(): BondsRonSpecEntity {
    // A null tacIdentifiers becomes an empty list, so the entity never receives null for it.
    val tacIds = if (tacIdentifiers == null) {
      emptyList()
    } else {
      tacIdentifiers
    }
    return BondsRonSpecEntity(
      onlineSessionId = onlineSessionId.orEmpty(),
      recipients = recipients?.toEntity(),
      summaryNotes = summaryNotes?.map(RemoteDescription::toEntity) ?: emptyList(),
      tnc = TncEntity(tncCode.orEmpty()),
      ron = ron?.toEntity(),
      tacIdentifiers = tacIds,
      otp = otp.orEmpty()
    )
  }

  companion object {
    /**
     * With a null entity every direct field is null, and nested fromEntity calls are given null.
     */
    fun fromEntity(entity: BondsRonSpecEntity?) =
      RemoteBondsRonSpec(
        onlineSessionId = entity?.onlineSessionId,
        recipients = RemoteBankAccount.fromEntity(entity?.recipients),
        summaryNotes = entity?.summaryNotes?.map(RemoteDescription::fromEntity),
        tncCode = entity?.tnc?.code,
        tacIdentifiers = entity?.tacIdentifiers,
        otp = entity?.otp,
        ron = RemoteBondsRon.fromEntity(entity?.ron)
      )
  }
}
