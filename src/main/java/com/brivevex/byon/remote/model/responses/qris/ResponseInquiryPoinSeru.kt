/*
 * Holds a point balance and a point rate and converts both into a PoinSeruInquiryEntity.
 */
package com.brivevex.byon.remote.model.responses.qris

import com.brivevex.byon.data.entity.PoinSeruInquiryEntity
import com.brivevex.byon.remote.model.responses.dashboard.ResponsePointSeru

data class ResponseInquiryPoinSeru(
	val balance: ResponsePointSeru? = null,

	val poinSeruRate: ResponsePointSeru? = null
) {
	/**
	 * Arguments are positional, so their order must match the constructor, and absent values stay
	 * null.
	 */
	fun toEntity() = PoinSeruInquiryEntity(
		this.balance?.toEntity(),
		this.poinSeruRate?.toEntity()
	)
}
