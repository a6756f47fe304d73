/*
 * Maps a row's column list between RowEntity and the Row model, producing one ColumnEntity per
 * column in the same order.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Row
import mapper.EntityMapper

data class RowEntity(
    val columns: List<ColumnEntity>? = null,
) : EntityMapper<Row> {
    companion object {
        fun fromModel(model: Row) = RowEntity(
            columns = model.columns.map {
                ColumnEntity.fromModel(it)
            }
        )
    }

    /**
     * A null column list yields a Row with no columns rather than null.
     */
    override fun toModel() = Row(
        columns?.map {
            it.toModel()
        } ?: emptyList()
    )
}
