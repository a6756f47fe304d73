/*
 * Carries one blocking category with its nested fields and converts it into a MenuEntity.
 */
package com.brivevex.byon.remote.model.responses.card.credit

import com.brivevex.byon.data.entity.MenuEntity
import json.JsonFieldName

/**
 * identifier is read from the JSON key "id".
 */
data class ResponseCategoryBlockCreditCard(
	@JsonFieldName("id")
	val identifier: String? = null,
	val title: String? = null,
	val value: String? = null,
	val fields: List<ResponseFieldBlockCreditCard>? = null
) {

	/**
	 * A null fields list stays null.
	 */
	fun toEntity() = MenuEntity(
		identifier = identifier,
		title = title,
		value = value,
		fields = fields?.map { it.toEntity() },
	)
}
