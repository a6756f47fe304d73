/*
 * Converts a titled section of descriptions to and from DescriptionListSectionEntity, mapping each
 * list item through RemoteDescription's own conversions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DescriptionListSectionEntity

data class RemoteDescriptionListSection(
	val title: String? = null,
	val descriptions: List<RemoteDescription>? = null,
) {
	/**
	 * A null title becomes an empty string here and in fromEntity, while a null descriptions list
	 * stays null rather than empty.
	 */
	fun toEntity() = DescriptionListSectionEntity(
		title = title ?: "",
		descriptions = descriptions?.map { it.toEntity() }
	)

	companion object {
		fun fromEntity(entity: DescriptionListSectionEntity?) = RemoteDescriptionListSection(
			title = entity?.title ?: "",
			descriptions = entity?.descriptions?.map { RemoteDescription.fromEntity(it) }
		)
	}
}
