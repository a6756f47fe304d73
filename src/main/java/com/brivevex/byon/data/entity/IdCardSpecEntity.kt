/*
 * Maps a reference number, a file string and an ID card to and from IdCardSpec, handing the nested
 * card to IdCardEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.IdCard
import com.brivevex.byon.domain.model.IdCardSpec
import mapper.EntityMapper

/**
 * Entity class for Id card spec
 */
data class IdCardSpecEntity(
    val referenceNumber: String? = null,
    val file: String? = null,
    val idCard: IdCardEntity? = null,
) : EntityMapper<IdCardSpec> {

    companion object {
        fun fromModel(model: IdCardSpec) =
            IdCardSpecEntity(
                model.referenceNumber,
                model.file,
                IdCardEntity.fromModel(model.idCard)
            )
    }

    /**
     * Missing strings become empty and a missing card becomes a default IdCard().
     */
    override fun toModel(): IdCardSpec =
        IdCardSpec(referenceNumber ?: "", file ?: "", idCard?.toModel() ?: IdCard())
}
