/*
 * Maps a maturity record between its JSON form, whose keys are set by JsonFieldName (maturityName,
 * maturityCode and so on), and MaturityEntity. toEntity passes all five values by position, so
 * their order must match the entity constructor.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MaturityEntity
import json.JsonFieldName

data class RemoteMaturity(
    @JsonFieldName("maturityName")
    val name: String? = null,
    @JsonFieldName("maturityCode")
    val code: String? = null,
    @JsonFieldName("maturity")
    val value: String? = null,
    @JsonFieldName("newMaturity")
    val newValue: String? = null,
    @JsonFieldName("maturityDate")
    val dateInIso: String? = null,
) {
    fun toEntity() = MaturityEntity(
        this.name,
        this.code,
        this.value,
        this.newValue,
        this.dateInIso
    )

    companion object {
        // A null entity gives a RemoteMaturity whose five fields are all null.
        fun fromEntity(entity: MaturityEntity?) = RemoteMaturity(
            entity?.name,
            entity?.code,
            entity?.value,
            entity?.newValue,
            entity?.dateInIso
        )
    }
}
