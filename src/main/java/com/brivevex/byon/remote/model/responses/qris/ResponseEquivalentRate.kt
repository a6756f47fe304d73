/*
 * Holds a rate response made of amounts, a message, a merchant, exchange details and descriptions,
 * all optional. Its only job is to turn them into an EquivalentRateEntity.
 */
package com.brivevex.byon.remote.model.responses.qris

import com.brivevex.byon.data.entity.EquivalentRateEntity
import com.brivevex.byon.remote.model.RemoteAmount
import com.brivevex.byon.remote.model.RemoteCurrencyExchange
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteErrorMessage
import com.brivevex.byon.remote.model.RemoteMerchant

data class ResponseEquivalentRate (
	val buyAmount: RemoteAmount? = null,

	val sellAmount: RemoteAmount? = null,

	val message: RemoteErrorMessage? = null,

	val merchant: RemoteMerchant? = null,

	val currencyExchange: RemoteCurrencyExchange? = null,

	val descriptions: List<RemoteDescription>? = null
) {

	/**
	 * Arguments are positional, so their order must match the EquivalentRateEntity constructor.
	 * Each null part passes through as null.
	 */
	fun toEntity() = EquivalentRateEntity(
		this.buyAmount?.toEntity(),
		this.sellAmount?.toEntity(),
		this.message?.toEntity(),
		this.merchant?.toEntity(),
		this.currencyExchange?.toEntity(),
		this.descriptions?.map {
			// A null descriptions list stays null, and an empty one maps to an empty list.
			it.toEntity()
		}
	)
}
