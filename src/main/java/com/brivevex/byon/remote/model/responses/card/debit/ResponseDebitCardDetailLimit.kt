/*
 * Maps a debit card limit response into an OptionListEntity by converting each nested Option to an
 * OptionEntity, with the JSON key "value" landing in description.
 */
package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.OptionListEntity
import json.JsonFieldName

data class ResponseDebitCardDetailLimit(
  val descriptions: List<Option>? = null
) {
  /**
   * A null descriptions list stays null in options instead of becoming an empty list.
   */
  fun toEntity() = OptionListEntity(
    options = descriptions?.map { it.toEntity() }
  )

  data class Option(
    val title: String? = null,
    @JsonFieldName("value")
    val description: String? = null
  ) {
    fun toEntity() = OptionEntity(
      title = title,
      description = description
    )
  }
}
