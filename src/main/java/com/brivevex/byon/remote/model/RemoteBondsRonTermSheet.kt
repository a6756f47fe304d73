/*
 * Converts the term sheet's list of sections between this model and BondsRonTermSheetEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsRonTermSheetEntity
import json.JsonFieldName

data class RemoteBondsRonTermSheet(
  @JsonFieldName("termDescriptions")
  val sections: List<RemoteDescriptionListSection>? = null
) {
  /**
   * Unlike the spec model, a null sections list stays null instead of becoming empty.
   */
  fun toEntity() =
    BondsRonTermSheetEntity(
      sections = sections?.map(RemoteDescriptionListSection::toEntity)
    )

  companion object {
    fun fromEntity(entity: BondsRonTermSheetEntity?) =
      RemoteBondsRonTermSheet(
        sections = entity?.sections?.map(RemoteDescriptionListSection::fromEntity)
      )
  }
}
