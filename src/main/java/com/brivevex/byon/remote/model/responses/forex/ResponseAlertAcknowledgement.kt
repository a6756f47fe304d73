/*
 * Maps an alert acknowledgement into an AlertEntity, reusing the currency exchange and period
 * types nested in ResponseForexAlerts.
 */
package com.brivevex.byon.remote.model.responses.forex

import androidx.annotation.Keep
import com.brivevex.byon.data.entity.AlertEntity

@Keep
data class ResponseAlertAcknowledgement(
    val currencyExchange: ResponseForexAlerts.CurrencyExchange? = null,
    val period: ResponseForexAlerts.Period? = null,
    val startDate: String? = null,
    val endDate: String? = null
) {
    /**
     * Each nested part converts through its own toEntity only when present, while both date
     * strings pass through unparsed.
     */
    fun toEntity(): AlertEntity {
        return AlertEntity(
            currencyExchange = currencyExchange?.toEntity(),
            period = period?.toEntity(),
            startDateInIso = startDate,
            endDateInIso = endDate
        )
    }
}
