/*
 * Converts a cash-in acknowledgement (an encoded QR code and a source account) between entity and
 * Gson model.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CashInAckEntity

data class RemoteCashInAck(

	val encodedQrcode: String? = null,

	val sourceAccount: RemoteBankAccount? = null

) {
	companion object {
		fun fromEntity(data: CashInAckEntity?): RemoteCashInAck {
			return RemoteCashInAck(
				encodedQrcode = data?.encodedQrcode,
				sourceAccount = RemoteBankAccount.fromEntity(data?.sourceAccount)
			)
		}
	}

	fun toEntity(): CashInAckEntity {
		return CashInAckEntity(
			encodedQrcode = encodedQrcode,
			sourceAccount = sourceAccount?.toEntity()
		)
	}
}
