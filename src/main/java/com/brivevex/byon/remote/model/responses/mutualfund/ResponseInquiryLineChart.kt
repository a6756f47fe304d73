/*
 * Holds a line-chart response and turns it into the data-layer LineChartEntity. The outer toEntity
 * reads every field from the nested dataTable, and each Point converts its x and y Axis through
 * Axis.toEntity, so conversion runs from response to point to axis.
 */
package com.brivevex.byon.remote.model.responses.mutualfund

import com.brivevex.byon.data.entity.AxisChartEntity
import com.brivevex.byon.data.entity.LineChartEntity
import com.brivevex.byon.data.entity.PointChartEntity
import java.math.BigDecimal

data class ResponseInquiryLineChart(
    val dataTable: LineChart
) {
    data class LineChart(
        val backgroundColor: String? = null,
        val gradientColor: List<String>? = null,
        val labelY: List<String>? = null,
        val suffixY: String? = null,
        val points: List<Point>? = null
    )

    data class Point(
        val xAxis: Axis? = null,
        val yAxis: Axis? = null
    ) {
        /**
         * An absent axis stays null in the entity instead of failing the whole point.
         */
        fun toEntity(): PointChartEntity =
            PointChartEntity(
                xAxis = xAxis?.toEntity(),
                yAxis = yAxis?.toEntity()
            )
    }

    data class Axis(
        val title: String? = null,
        val value: BigDecimal? = null,
        val label: String? = null
    ) {
        fun toEntity(): AxisChartEntity = AxisChartEntity(
            title = title,
            value = value,
            label = label
        )
    }

    /**
     * A missing points list stays null here rather than becoming an empty list.
     */
    fun toEntity(): LineChartEntity =
        LineChartEntity(
            backgroundColor = dataTable.backgroundColor,
            gradientColor = dataTable.gradientColor,
            labelY = dataTable.labelY,
            suffixY = dataTable.suffixY,
            points = dataTable.points?.map { it.toEntity() }
        )
}
