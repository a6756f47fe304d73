/*
 * Maps a chart's two optional axes between the data layer and the domain PointChart, with
 * AxisChartEntity converting each axis in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AxisChart
import com.brivevex.byon.domain.model.PointChart
import mapper.EntityMapper

data class PointChartEntity(
    val xAxis: AxisChartEntity? = null,
    val yAxis: AxisChartEntity? = null
) : EntityMapper<PointChart> {
    /**
     * An absent axis is replaced by AxisChart(), so the model never holds a null axis.
     */
    override fun toModel(): PointChart {
        val xAxis = xAxis?.toModel() ?: AxisChart()
        val yAxis = yAxis?.toModel() ?: AxisChart()

        return PointChart(
            xAxis = xAxis,
            yAxis = yAxis
        )
    }

    companion object {
        fun fromModel(model: PointChart): PointChartEntity = PointChartEntity(
            xAxis = AxisChartEntity.fromModel(model.xAxis),
            yAxis = AxisChartEntity.fromModel(model.yAxis)
        )
    }
}
