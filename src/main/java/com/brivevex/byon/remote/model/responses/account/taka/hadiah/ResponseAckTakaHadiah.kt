/*
 * Holds an optional remote receipt from an acknowledgement response and maps it to a receipt
 * entity, passing null through.
 */
package com.brivevex.byon.remote.model.responses.account.taka.hadiah

import com.brivevex.byon.data.entity.TransactionReceiptEntity
import com.brivevex.byon.remote.model.RemoteReceipt

data class ResponseAckTakaHadiah(
	val receipt: RemoteReceipt? = null
) {
	fun toEntity(): TransactionReceiptEntity =
		TransactionReceiptEntity(receipt = receipt?.toEntity())
}
