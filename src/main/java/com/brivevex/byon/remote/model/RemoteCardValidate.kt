/*
 * Flattens a card-validation request for the network. The entity's nested activation spec (expiry,
 * CVV, PAN, session id) becomes top-level fields beside `tncCode`, and `toEntity` nests them
 * again.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CardActivationSpecEntity
import com.brivevex.byon.data.entity.CardValidateEntity
import com.google.gson.annotations.SerializedName

data class RemoteCardValidate(

	val expiredDate: String? = null,

	val cvv: String? = null,

	val pan: String? = null,

	val onlineSessionId: String? = null,

	@SerializedName("tacCode")
	val tncCode: String? = null

) {
	companion object {
		/**
		 * If the entity or its spec is null, the four spec fields come out null, while `tncCode`
		 * is still read from a non-null entity.
		 */
		fun fromEntity(data: CardValidateEntity?): RemoteCardValidate {
			return RemoteCardValidate(
				expiredDate = data?.spec?.expiredDate,
				cvv = data?.spec?.cvv,
				pan = data?.spec?.pan,
				onlineSessionId = data?.spec?.onlineSessionId,
				tncCode = data?.tncCode
			)
		}
	}

	fun toEntity(): CardValidateEntity {
		// A spec object is always built here, even when all four values are null.
		return CardValidateEntity(
			spec = CardActivationSpecEntity(
				expiredDate = expiredDate,
				cvv = cvv,
				pan = pan,
				onlineSessionId = onlineSessionId
			),
			tncCode = tncCode
		)
	}
}
