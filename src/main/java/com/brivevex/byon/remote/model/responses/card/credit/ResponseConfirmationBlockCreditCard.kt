/*
 * Converts the confirmation response for blocking a credit card, which names the chosen category
 * and purpose, into the same BlockCardSpecEntity type that the apply response fills.
 */
package com.brivevex.byon.remote.model.responses.card.credit

import com.brivevex.byon.data.entity.BlockCardSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import json.JsonFieldName

data class ResponseConfirmationBlockCreditCard(
	val onlineSessionId: String? = null,
	@JsonFieldName("tacCode")
	val tnc: String? = null,
	val cardNumber: String? = null,
	val customerNumber: String? = null,
	val category: ResponseCategoryBlockCreditCard? = null,
	val purpose: ResponsePurposeBlockCreditCard? = null
) {

	/**
	 * A TncEntity is always passed, even when tnc is null, while category and purpose are
	 * converted only when present.
	 */
	fun toEntity() = BlockCardSpecEntity(
		cardNumber = cardNumber,
		customerNumber = customerNumber,
		category = category?.toEntity(),
		purpose = purpose?.toEntity(),
		tnc = TncEntity(tnc),
		onlineSessionId = onlineSessionId,
	)
}
