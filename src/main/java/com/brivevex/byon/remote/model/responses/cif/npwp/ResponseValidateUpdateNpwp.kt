/*
 * Holds a validation response whose JSON key npwp binds to npwpNumber, and copies that number with
 * title and message into an UpdateNpwpSpecEntity.
 */
package com.brivevex.byon.remote.model.responses.cif.npwp

import com.brivevex.byon.data.entity.UpdateNpwpSpecEntity
import json.JsonFieldName

data class ResponseValidateUpdateNpwp(
    @JsonFieldName("npwp")
    val npwpNumber: String? = null,
    val title: String? = null,
    val message: String? = null
) {
    /**
     * No onlineSessionId is set here, unlike the confirmation response that builds the same entity
     * type.
     */
    fun toEntity(): UpdateNpwpSpecEntity =
        UpdateNpwpSpecEntity(
            npwpNumber = npwpNumber,
            title = title,
            message = message
        )
}
