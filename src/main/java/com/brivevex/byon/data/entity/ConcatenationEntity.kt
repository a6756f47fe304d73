/*
 * Holds concatenation settings as nullable fields and converts them to and from the Concatenation
 * domain model. toModel puts defaults in place of absent values, and fromModel copies the model's
 * four fields back unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Concatenation
import mapper.EntityMapper
import extensions.orZero

data class ConcatenationEntity(
    val startFrom: String? = null,
    val appendTo: String? = null,
    val appendAs: String? = null,
    val numberOfPickupCharacter: Int? = null
) : EntityMapper<Concatenation> {

    /**
     * The three strings fall back to "" through orEmpty, so an entity built with no arguments maps
     * to empty startFrom, appendTo and appendAs. numberOfPickupCharacter goes through the imported
     * orZero extension.
     */
    override fun toModel(): Concatenation {
        return Concatenation(
            startFrom = startFrom.orEmpty(),
            appendTo = appendTo.orEmpty(),
            appendAs = appendAs.orEmpty(),
            numberOfPickupCharacter = numberOfPickupCharacter.orZero()
        )
    }

    companion object {
        fun fromModel(model: Concatenation): ConcatenationEntity {
            return ConcatenationEntity(
                startFrom = model.startFrom,
                appendTo = model.appendTo,
                appendAs = model.appendAs,
                numberOfPickupCharacter = model.numberOfPickupCharacter
            )
        }
    }

}
