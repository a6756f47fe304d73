package com.brivevex.byon.remote.model.responses.card.credit

import com.brivevex.byon.data.entity.OptionEntity
import json.JsonFieldName

/**
 * Response for Purpose Block Credit Card
 */
data class ResponsePurposeBlockCreditCard(
    val code: String? = null,
    @JsonFieldName("value")
    val title: String? = null
) {
    /**
     * Convert to Entity.
     *
     * @return Purpose block entity.
     */
    fun toEntity(): OptionEntity = OptionEntity(
        code = code,
        title = title
    )
}
