/*
 * Holds a default-account response with all-optional fields and converts it to and from
 * DefaultAccountEntity, where isEligible pairs with hasDefaultAccount and ownedCards with
 * availableSourceOfFunds.
 */
package com.brivevex.byon.remote.model.responses.qris

import com.brivevex.byon.data.entity.DefaultAccountEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteTips

data class ResponseDefaultAccount(
	val account: RemoteBankAccount? = null,

	val isEligible: Boolean? = null,

	val ownedCards: List<String>? = null,

	val tips: RemoteTips? = null
) {
	companion object {
		/**
		 * A null entity still yields an object: isEligible and ownedCards become null, while
		 * account and tips take whatever the nested fromEntity calls return.
		 */
		fun fromEntity(entity: DefaultAccountEntity?) = ResponseDefaultAccount(
			isEligible = entity?.hasDefaultAccount,
			account = RemoteBankAccount.fromEntity(entity?.account),
			ownedCards = entity?.availableSourceOfFunds,
			tips = RemoteTips.fromEntity(entity?.tips)
		)
	}

	/**
	 * Nested account and tips convert only when present, and a missing one stays null.
	 */
	fun toEntity() = DefaultAccountEntity(
		hasDefaultAccount = this.isEligible,
		account = this.account?.toEntity(),
		availableSourceOfFunds = this.ownedCards,
		tips = this.tips?.toEntity()
	)
}
