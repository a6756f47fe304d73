/*
 * Converts bond tenor data between the nullable shape read from JSON and BondsTenorEntity.
 * toEntity fills every missing value with a default, so a tenor read with gaps still yields a
 * complete entity. fromEntity copies entity values back, and leaves each field null when no entity
 * is given.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsTenorEntity
import json.JsonFieldName
import extensions.orFalse
import extensions.orZero

data class RemoteBondsTenor(
    val title: String? = null,
    val code: String? = null,
    val value: Int? = null,
    val type: String? = null,
    @JsonFieldName("maturityDate") val maturityDateInIso: String? = null,
    @JsonFieldName("startDate") val startDateInIso: String? = null,
    val bankCost: String? = null,
    val isAvailable: Boolean? = null,
    val descriptions: List<RemoteDescription>? = null
) {
    /**
     * Null strings become empty strings, and null value and isAvailable go through orZero and
     * orFalse. A null descriptions list becomes an empty list, so an absent list and an empty one
     * look the same afterwards.
     */
    fun toEntity() = BondsTenorEntity(
        title = title.orEmpty(),
        code = code.orEmpty(),
        value = value.orZero(),
        type = type.orEmpty(),
        maturityDateInIso = maturityDateInIso.orEmpty(),
        startDateInIso = startDateInIso.orEmpty(),
        bankCost = bankCost.orEmpty(),
        isAvailable = isAvailable.orFalse(),
        descriptions = descriptions?.map { it.toEntity() } ?: emptyList()
    )

    companion object {
        fun fromEntity(tenorEntity: BondsTenorEntity?) = RemoteBondsTenor(
            title = tenorEntity?.title,
            code = tenorEntity?.code,
            value = tenorEntity?.value,
            type = tenorEntity?.type,
            maturityDateInIso = tenorEntity?.maturityDateInIso,
            startDateInIso = tenorEntity?.startDateInIso,
            bankCost = tenorEntity?.bankCost,
            isAvailable = tenorEntity?.isAvailable,
            descriptions = tenorEntity?.descriptions?.map { RemoteDescription.fromEntity(it) }
        )
    }
}
