/*
 * Builds the line chart inquiry request from a wealth performance entity.
 */
package com.brivevex.byon.remote.model.requests.mutualfund

import com.brivevex.byon.data.entity.WealthPerformanceEntity

/**
 * request - inquiry line chart
 */
data class RequestInquiryLineChart(
    val performType: String? = null,
    val productCode: String? = null,
) {
    companion object {
        /**
         * The product code is filled from the performance title, and both values fall back to
         * empty strings when the entity or its field is null.
         */
        fun fromEntity(data: WealthPerformanceEntity?): RequestInquiryLineChart {
            return RequestInquiryLineChart(
                data?.performanceType.orEmpty(),
                data?.performanceTitle.orEmpty()
            )
        }
    }
}
