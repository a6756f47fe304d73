/*
 * Maps the limit-increase choices (purpose and duration option lists) plus a notes string between
 * entity and Gson model. Each list element is converted through `RemoteOption` in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CardLimitIncreaseValuesEntity
import com.google.gson.annotations.SerializedName

data class RemoteCardLimitIncreaseValues(

	@SerializedName("increaseLimitPurposes")
	val purposes: List<RemoteOption>? = null,

	@SerializedName("increaseLimitDuration")
	val durations: List<RemoteOption>? = null,

	val notes: String? = null

) {
	companion object {
		/**
		 * A null entity or a null list stays null rather than becoming an empty list, and `map`
		 * keeps element order.
		 */
		fun fromEntity(data: CardLimitIncreaseValuesEntity?): RemoteCardLimitIncreaseValues {
			return RemoteCardLimitIncreaseValues(
				purposes = data?.purposes?.map(RemoteOption::fromEntity),
				durations = data?.durations?.map(RemoteOption::fromEntity),
				notes = data?.notes
			)
		}
	}

	fun toEntity(): CardLimitIncreaseValuesEntity {
		return CardLimitIncreaseValuesEntity(
			purposes = purposes?.map(RemoteOption::toEntity),
			durations = durations?.map(RemoteOption::toEntity),
			notes = notes
		)
	}
}
