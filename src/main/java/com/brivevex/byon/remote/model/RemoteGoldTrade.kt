/*
 * Pairs buy and sell gold rates and converts each side through RemoteGoldRate in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldTradeEntity

data class RemoteGoldTrade (
	val buy: RemoteGoldRate? = null,
	val sell: RemoteGoldRate? = null,
) {
	/**
	 * A null side stays null instead of being converted.
	 */
	fun toEntity() = GoldTradeEntity(
		buy = buy?.toEntity(),
		sell = sell?.toEntity(),
	)

	companion object {
		// A possibly null sub-entity is passed straight to RemoteGoldRate.fromEntity, so null
		// handling depends on that method.
		fun fromEntity(entity: GoldTradeEntity?) = RemoteGoldTrade(
			buy = RemoteGoldRate.fromEntity(entity?.buy),
			sell = RemoteGoldRate.fromEntity(entity?.sell),
		)
	}
}
