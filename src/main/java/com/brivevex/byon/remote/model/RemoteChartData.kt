/*
 * Maps chart data points between their JSON form and ChartDataEntity. The JSON keys description
 * and color land in title and colorInHex.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ChartDataEntity
import json.JsonFieldName
import java.math.BigDecimal

data class RemoteChartData(
	val code: String? = null,
	@JsonFieldName("description") val title: String? = null,
	val value: BigDecimal? = null,
	@JsonFieldName("color") val colorInHex: String? = null,
	val note: String? = null,
) {
	fun toEntity() = ChartDataEntity(
		code = code,
		title = title,
		value = value,
		colorInHex = colorInHex,
		note = note,
	)
	companion object {
		// A null entity gives a point with every field null. Otherwise each value is copied as is.
		fun fromEntity(entity: ChartDataEntity?) = RemoteChartData(
			code = entity?.code,
			title = entity?.title,
			value = entity?.value,
			colorInHex = entity?.colorInHex,
			note = entity?.note,
		)
	}
}
