/*
 * Builds the forex line-chart request body from a LineChartEntity, and serializes the two currency
 * codes under the JSON names sellCcy and buyCcy.
 */
package com.brivevex.byon.remote.model.requests.forex

import com.brivevex.byon.data.entity.LineChartEntity
import json.JsonFieldName

data class RequestForexLineChart(
    val performType: String? = null,
    @JsonFieldName("sellCcy")
    val sellCurrencyCode: String? = null,
    @JsonFieldName("buyCcy")
    val buyCurrencyCode: String? = null
) {
    companion object {
        /**
         * A null entity or any null field becomes an empty string, so all three request fields are
         * non-null.
         */
        fun fromEntity(entity: LineChartEntity?): RequestForexLineChart {
            return RequestForexLineChart(
                entity?.performanceType.orEmpty(),
                entity?.sellCurrencyCode.orEmpty(),
                entity?.buyCurrencyCode.orEmpty()
            )
        }
    }
}
