/*
 * Maps an alert's detail, period, currency exchange, ISO date strings and action between the
 * nullable entity and the Alert model, handing nested parts to MenuEntity and
 * CurrencyExchangeEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Alert
import com.brivevex.byon.domain.model.CurrencyExchange
import com.brivevex.byon.domain.model.Menu
import mapper.EntityMapper

data class AlertEntity(
    val detail: MenuEntity? = null,
    val currencyExchange: CurrencyExchangeEntity? = null,
    val period: MenuEntity? = null,
    val startDateInIso: String? = null,
    val endDateInIso: String? = null,
    val action: String? = null
): EntityMapper<Alert> {
    override fun toModel(): Alert = Alert(
        detail = detail?.toModel() ?: Menu(),
        currencyExchange = currencyExchange?.toModel() ?: CurrencyExchange(),
        period = period?.toModel() ?: Menu(),
        startDateInIso = startDateInIso ?: "",
        endDateInIso = endDateInIso ?: "",
        action = action ?: ""
    )

    companion object {
        fun fromModel(model: Alert): AlertEntity = AlertEntity(
            detail = MenuEntity.fromModel(model.detail),
            currencyExchange = CurrencyExchangeEntity.fromModel(model.currencyExchange),
            period = MenuEntity.fromModel(model.period),
            startDateInIso = model.startDateInIso,
            endDateInIso = model.endDateInIso,
            action = model.action
        )
    }
}
