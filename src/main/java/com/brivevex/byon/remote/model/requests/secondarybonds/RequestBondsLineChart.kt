/*
 * Request body for a bonds line chart, copied from a LineChartEntity, with performanceType mapped
 * to performType.
 */
package com.brivevex.byon.remote.model.requests.secondarybonds

import com.brivevex.byon.data.entity.LineChartEntity

class RequestBondsLineChart(
    val performType: String? = null,
    val productCode: String? = null,
    val chartCategory: String? = null
) {
    companion object {
        fun fromEntity(entity: LineChartEntity?): RequestBondsLineChart {
            // orEmpty turns each missing value, including those of a null entity, into an empty
            // string.
            return RequestBondsLineChart(
                entity?.performanceType.orEmpty(),
                entity?.productCode.orEmpty(),
                entity?.chartCategory.orEmpty()
            )
        }
    }
}
