/*
 * Holds one chart entry as nullable fields and converts it to and from the ChartData domain model.
 * toModel fills absent fields with defaults, and fromModel copies the model's fields back
 * unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ChartData
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class ChartDataEntity(
    val code: String? = null,
    val title: String? = null,
    val value: BigDecimal? = null,
    val colorInHex: String? = null,
    val note: String? = null
) : EntityMapper<ChartData> {

    /**
     * Null strings become "" through orEmpty, so a missing colorInHex gives "" rather than null.
     * value goes through the imported orZero extension.
     */
    override fun toModel(): ChartData {
        return ChartData(
            code = code.orEmpty(),
            title = title.orEmpty(),
            value = value.orZero(),
            colorInHex = colorInHex.orEmpty(),
            note = note.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: ChartData): ChartDataEntity {
            return ChartDataEntity(
                code = model.code,
                title = model.title,
                value = model.value,
                colorInHex = model.colorInHex,
                note = model.note
            )
        }
    }

}
