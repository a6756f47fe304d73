/*
 * Carries a dormant-status response's tip text, read from the JSON "tips" field, and turns it into
 * a TipsEntity.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.TipsEntity
import json.JsonFieldName

data class ResponseAccountDormantStatus(
    @JsonFieldName("tips")
    val tipsDescription: String
) {
    fun toEntity(): TipsEntity {
        return TipsEntity(
            description = tipsDescription
        )
    }
}
