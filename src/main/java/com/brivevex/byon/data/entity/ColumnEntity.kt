/*
 * Wraps a single nullable string and converts it to and from a Column model, turning null into an
 * empty string.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Column
import mapper.EntityMapper

data class ColumnEntity(
    val value: String? = null
) : EntityMapper<Column> {

    override fun toModel(): Column {
        return Column(
            value = value.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: Column): ColumnEntity {
            return ColumnEntity(
                value = model.value
            )
        }
    }

}
