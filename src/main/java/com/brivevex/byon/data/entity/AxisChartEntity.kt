/*
 * Maps one chart point (a title, a BigDecimal value and a label) between the nullable data form
 * and the domain AxisChart.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AxisChart
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class AxisChartEntity(
    val title: String? = null,
    val value: BigDecimal? = null,
    val label: String? = null
) : EntityMapper<AxisChart> {

    companion object {
        fun fromModel(model: AxisChart): AxisChartEntity = AxisChartEntity(
            title = model.title,
            value = model.value,
            label = model.label
        )
    }

    /**
     * Null title and label become empty via orEmpty, and a null value is passed through orZero.
     */
    override fun toModel(): AxisChart = AxisChart(
        title = title.orEmpty(),
        value = value.orZero(),
        label = label.orEmpty()
    )

}
