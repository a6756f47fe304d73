/*
 * Maps a selectable amount option between its all-nullable entity and the AmountOption model.
 * toModel resolves absent fields to defaults, while fromModel copies each model field across
 * unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AmountOption
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

data class AmountOptionEntity(
    val code: String? = null,
    val title: String? = null,
    val description: String? = null,
    val value: BigDecimal? = null,
    val isSelected: Boolean? = null
) : EntityMapper<AmountOption> {
    override fun toModel() = AmountOption(
        code = code.orEmpty(),
        title = title.orEmpty(),
        description = description.orEmpty(),
        value = value.orZero(),
        isSelected = isSelected.orFalse()
    )

    companion object {
        fun fromModel(model: AmountOption) = AmountOptionEntity(
            code = model.code,
            title = model.title,
            description = model.description,
            value = model.value,
            isSelected = model.isSelected
        )
    }
}
