/*
 * Holds nullable line chart data and converts it to and from the LineChart domain model. toModel
 * replaces each missing string with an empty string and each missing list with an empty list. It
 * converts every point through PointChartEntity. fromModel copies the fields back and maps each
 * point the other way.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.LineChart
import mapper.EntityMapper

data class LineChartEntity(
    val backgroundColor: String? = null,
    val gradientColor: List<String>? = null,

    val labelY: List<String>? = null,

    val suffixY: String? = null,

    val points: List<PointChartEntity>? = null,

    val performanceType: String? = null,

    val performanceTitle: String? = null,

    val sellCurrencyCode: String? = null,

    val buyCurrencyCode: String? = null,

    val chartCategory: String? = null,

    val productCode: String? = null
) : EntityMapper<LineChart> {
    /**
     * Because of these defaults, partly filled data still yields a model with no null fields; for
     * example, points = null gives an empty points list.
     */
    override fun toModel(): LineChart {
        return LineChart(
            backgroundColor = backgroundColor ?: "",
            gradientColor = gradientColor ?: emptyList(),
            labelY = labelY ?: emptyList(),
            suffixY = suffixY ?: "",
            points = points?.map {
                it.toModel()
            } ?: emptyList(),
            performanceType = performanceType ?: "",
            performanceTitle = performanceTitle ?: "",
            sellCurrencyCode = sellCurrencyCode ?: "",
            buyCurrencyCode = buyCurrencyCode ?: "",
            chartCategory = chartCategory ?: "",
            productCode = productCode ?: ""
        )
    }

    companion object {
        /**
         * An entity taken through toModel and back here holds empty strings and lists where it
         * first held null, so the nulls are not restored.
         */
        fun fromModel(model: LineChart) = LineChartEntity(
            backgroundColor = model.backgroundColor,
            gradientColor = model.gradientColor,
            labelY = model.labelY,
            suffixY = model.suffixY,
            points = model.points.map {
                PointChartEntity.fromModel(it)
            },
            performanceType = model.performanceType,
            performanceTitle = model.performanceTitle,
            sellCurrencyCode = model.sellCurrencyCode,
            buyCurrencyCode = model.buyCurrencyCode,
            productCode = model.productCode,
            chartCategory = model.chartCategory
        )
    }
}
