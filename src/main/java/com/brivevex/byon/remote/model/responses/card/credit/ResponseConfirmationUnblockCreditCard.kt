/*
 * Converts the confirmation response for unblocking a credit card, which carries an expiry date
 * instead of a category and purpose, into a BlockCardSpecEntity.
 */
package com.brivevex.byon.remote.model.responses.card.credit

import com.brivevex.byon.data.entity.BlockCardSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import json.JsonFieldName

class ResponseConfirmationUnblockCreditCard(
	val onlineSessionId: String? = null,
	@JsonFieldName("tacCode")
	val tnc: String? = null,
	val cardNumber: String? = null,
	val customerNumber: String? = null,
	val expiryDate: String? = null
) {

	/**
	 * As with blocking, TncEntity wraps tnc even when it is null.
	 */
	fun toEntity() = BlockCardSpecEntity(
		cardNumber = cardNumber,
		customerNumber = customerNumber,
		expiryDate = expiryDate,
		tnc = TncEntity(tnc),
		onlineSessionId = onlineSessionId,
	)
}
