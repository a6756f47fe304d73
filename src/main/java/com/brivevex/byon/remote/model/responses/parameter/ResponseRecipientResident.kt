/*
 * Converts a recipient resident response into a RecipientResidentEntity, mapping options through
 * RemoteOption.toEntity and passing the default resident code through unchanged.
 */
package com.brivevex.byon.remote.model.responses.parameter

import com.brivevex.byon.data.entity.RecipientResidentEntity
import com.brivevex.byon.remote.model.RemoteOption

data class ResponseRecipientResident(
    val parameters: List<RemoteOption>? = null,
    val defaultResidentCode: String? = null,
    val defaultDomicile: RemoteOption? = null
) {
    /**
     * A null parameters list or defaultDomicile stays null in the entity.
     */
    fun toEntity() = RecipientResidentEntity(
        parameters = parameters?.map { it.toEntity() },
        defaultResidentCode = defaultResidentCode,
        defaultDomicile = defaultDomicile?.toEntity()
    )
}
