/*
 * Holds the category and purpose options offered when applying to block a credit card, and
 * converts them into a BlockCardSpecEntity.
 */
package com.brivevex.byon.remote.model.responses.card.credit

import com.brivevex.byon.data.entity.BlockCardSpecEntity
import com.brivevex.byon.remote.model.RemoteTips

data class ResponseApplyBlockCreditCard(
	val tips: RemoteTips? = null,
	val categories: List<ResponseCategoryBlockCreditCard>? = null,
	val purposes: List<ResponsePurposeBlockCreditCard>? = null
) {

	/**
	 * A null list stays null rather than becoming empty, and each element is converted in order.
	 */
	fun toEntity() = BlockCardSpecEntity(
		tips = tips?.toEntity(),
		categories = categories?.map { it.toEntity() },
		purposes = purposes?.map { it.toEntity() },
	)
}
