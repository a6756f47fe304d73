/*
 * Nullable fee fields copied to and from AdditionalFeeEntity, with amount kept as BigDecimal.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AdditionalFeeEntity
import java.math.BigDecimal

data class RemoteAdditionalFee(
	val type: String? = null,
	val label: String? = null,
	val currency: String? = null,
	val amount: BigDecimal? = null
) {

	fun toEntity(): AdditionalFeeEntity = AdditionalFeeEntity(
		type, label, currency, amount
	)

	companion object {
		// A null entity gives a fee whose four fields are all null.
		fun fromEntity(arg: AdditionalFeeEntity?): RemoteAdditionalFee {
			return RemoteAdditionalFee(arg?.type, arg?.label, arg?.currency, arg?.amount)
		}
	}
}
