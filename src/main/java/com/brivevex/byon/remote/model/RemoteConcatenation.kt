/*
 * Maps the four concatenation settings between the remote model and ConcatenationEntity: start
 * point, append target, append name and pickup character count. Each value is copied as it is.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ConcatenationEntity

data class RemoteConcatenation(
    val startFrom: String? = null,
    val appendTo: String? = null,
    val appendAs: String? = null,
    val numberOfPickupCharacter: Int? = null
) {

    fun toEntity(): ConcatenationEntity = ConcatenationEntity(
        startFrom = startFrom,
        appendTo = appendTo,
        appendAs = appendAs,
        numberOfPickupCharacter = numberOfPickupCharacter
    )

    companion object {
        // Passing null gives an instance with all four fields null.
        fun fromEntity(entity: ConcatenationEntity?) = RemoteConcatenation(
            startFrom = entity?.startFrom,
            appendTo = entity?.appendTo,
            appendAs = entity?.appendAs,
            numberOfPickupCharacter = entity?.numberOfPickupCharacter
        )
    }
}
