/*
 * Maps a cut-off time entity to the CutOffTime model and back; start and end stay strings and are
 * never parsed.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CutOffTime
import mapper.EntityMapper

data class CutOffTimeEntity(
    val code: String? = null,
    val start: String? = null,
    val end: String? = null,
    val isValid: Boolean? = null
) : EntityMapper<CutOffTime> {

    /**
     * A null isValid reads as false and null strings become empty, so a missing flag makes the
     * window invalid.
     */
    override fun toModel(): CutOffTime =
        CutOffTime(
            code = code.orEmpty(),
            start = start.orEmpty(),
            end = end.orEmpty(),
            isValid = isValid ?: false
        )

    companion object {
        fun fromModel(model: CutOffTime): CutOffTimeEntity =
            CutOffTimeEntity(
                code = model.code,
                start = model.start,
                end = model.end,
                isValid = model.isValid
            )
    }
}
