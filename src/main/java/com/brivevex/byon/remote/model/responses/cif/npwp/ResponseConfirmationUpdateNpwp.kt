/*
 * Holds a confirmation response whose JSON key npwp binds to npwpNumber, and copies that number
 * with onlineSessionId into an UpdateNpwpSpecEntity.
 */
package com.brivevex.byon.remote.model.responses.cif.npwp

import com.brivevex.byon.data.entity.UpdateNpwpSpecEntity
import json.JsonFieldName

data class ResponseConfirmationUpdateNpwp(
    @JsonFieldName("npwp")
    val npwpNumber: String? = null,
    val onlineSessionId: String? = null
) {
    fun toEntity(): UpdateNpwpSpecEntity =
        UpdateNpwpSpecEntity(
            npwpNumber = npwpNumber,
            onlineSessionId = onlineSessionId
        )
}
