/*
 * Converts an asset summary between its entity form and its network form in both directions, with
 * each account balance and the description going through their own converters.
 */
package com.brivevex.byon.remote.model.responses

import com.brivevex.byon.data.entity.AssetSummaryEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteDescription

data class ResponseAssetSummary(
	val title: String? = null,
	val note: String? = null,
	val accountBalances: List<RemoteAccountBalance>? = null,
	val detail: RemoteDescription? = null,
	val isEnable: Boolean? = null
) {

	companion object {
		/**
		 * A null entity still yields a response; the description converter is called even with a
		 * null detail, while a null balance list stays null.
		 */
		fun fromEntity(entity: AssetSummaryEntity?): ResponseAssetSummary {
			return ResponseAssetSummary(
				entity?.title,
				entity?.note,
				entity?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
				RemoteDescription.fromEntity(entity?.detail),
				entity?.isEnable
			)
		}
	}

	/**
	 * A null detail or a null balance list stays null here.
	 */
	fun toEntity(): AssetSummaryEntity {
		return AssetSummaryEntity(
			title,
			note,
			accountBalances?.map { it.toEntity() },
			detail?.toEntity(),
			isEnable
		)
	}

}
