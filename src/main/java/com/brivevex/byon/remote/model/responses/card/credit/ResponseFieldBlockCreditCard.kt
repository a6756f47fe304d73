/*
 * Holds the title of one category field and converts it into a FieldEntity.
 */
package com.brivevex.byon.remote.model.responses.card.credit

import com.brivevex.byon.data.entity.FieldEntity

data class ResponseFieldBlockCreditCard(
	val title: String? = null
) {

	fun toEntity() = FieldEntity(
		title = title,
	)
}
