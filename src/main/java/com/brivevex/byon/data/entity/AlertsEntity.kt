/*
 * Maps a paged alert list, with its type and period strings, between the nullable entity and the
 * Alerts model, converting each alert through AlertEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Alerts
import com.brivevex.byon.domain.model.Pagination
import mapper.EntityMapper

/**
 * Declared as a plain class, so unlike the other entities it gets no generated equals, hashCode,
 * toString or copy.
 */
class AlertsEntity(
    val pagination: PaginationEntity? = null,
    val type: String? = null,
    val alerts: List<AlertEntity>? = null,
    val period: String? = null
): EntityMapper<Alerts> {
    override fun toModel(): Alerts = Alerts(
        pagination = pagination?.toModel() ?: Pagination(),
        type = type ?: "",
        alerts = alerts?.map { it.toModel() } ?: emptyList(),
        period = period ?: ""
    )

    companion object {
        fun fromModel(model: Alerts): AlertsEntity = AlertsEntity(
            pagination = PaginationEntity.fromModel(model.pagination),
            type = model.type,
            alerts = model.alerts.map { AlertEntity.fromModel(it) },
            period = model.period
        )
    }
}
