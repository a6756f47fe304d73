/*
 * Converts between this remote description model and DescriptionEntity, copying title, value,
 * note, action and isVisible unchanged in both directions with no defaults.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DescriptionEntity

data class RemoteDescription(
	val title: String? = null,
	val value: String? = null,
	val note: String? = null,
	val action: String? = null,
	val isVisible: Boolean? = null,
) {
	fun toEntity() = DescriptionEntity(
		title = title,
		value = value,
		note = note,
		action = action,
		isVisible = isVisible
	)

	companion object {
		// A null entity gives an instance whose fields are all null.
		fun fromEntity(entity: DescriptionEntity?) = RemoteDescription(
			title = entity?.title,
			value = entity?.value,
			note = entity?.note,
			action = entity?.action,
			isVisible = entity?.isVisible
		)
	}
}
