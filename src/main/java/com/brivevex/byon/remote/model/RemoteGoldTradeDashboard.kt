/*
 * Holds the dashboard's gold price pair, its date text and its cut-off info. It converts to and
 * from GoldTradeDashboardEntity, and RemoteGoldTrade converts the nested trade.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldTradeDashboardEntity
import json.JsonFieldName

/**
 * trade and date carry the annotations goldPrice and goldDate, while the entity keeps the property
 * names.
 */
data class RemoteGoldTradeDashboard (
	@JsonFieldName("goldPrice") val trade: RemoteGoldTrade? = null,
	@JsonFieldName("goldDate") val date: String? = null,
	val cutOffTimeInfo: String? = null,
) {
	fun toEntity() = GoldTradeDashboardEntity(
		trade = trade?.toEntity(),
		date = date,
		cutOffTimeInfo = cutOffTimeInfo,
	)

	companion object {
		fun fromEntity(entity: GoldTradeDashboardEntity?) = RemoteGoldTradeDashboard(
			trade = RemoteGoldTrade.fromEntity(entity?.trade),
			date = entity?.date,
			cutOffTimeInfo = entity?.cutOffTimeInfo,
		)
	}
}
