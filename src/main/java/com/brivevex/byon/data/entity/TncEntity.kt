/*
 * Converts a terms code and version pair between nullable entity fields and the Tnc model, turning
 * null into "" on the way to the model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper

data class TncEntity(
    val code: String? = null,
    val version: String? = null
): EntityMapper<Tnc> {
    override fun toModel(): Tnc = Tnc(
        code = code.orEmpty(),
        version = version.orEmpty()
    )

    companion object {
        fun fromModel(model: Tnc): TncEntity {
            return TncEntity(
                code = model.code,
                version = model.version
            )
        }
    }
}
