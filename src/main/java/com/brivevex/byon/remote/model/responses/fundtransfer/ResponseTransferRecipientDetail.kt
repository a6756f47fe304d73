/*
 * Maps a transfer-detail response, with every field nullable, into a TransactionDetailEntity,
 * converting the description and tag lists item by item through their own toEntity.
 */
package com.brivevex.byon.remote.model.responses.fundtransfer

import com.brivevex.byon.data.entity.TransactionDetailEntity
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteTag
import mapper.ToEntity

data class ResponseTransferRecipientDetail(
    val transactionId: String? = null,

    val recurringId: String? = null,

    val intervalCategory : String? = null,

    val accountName: String? = null,

    val status: String? = null,

    val isEligibleToDelete: Boolean? = null,

    val description: List<RemoteDescription>? = null,

    val tags: List<RemoteTag>? = null
) : ToEntity<TransactionDetailEntity> {

    /**
     * Arguments are positional, so their order must match the entity constructor's parameters; the
     * seventh slot is always null, and a null list stays null.
     */
    override fun toEntity(): TransactionDetailEntity =
        TransactionDetailEntity(transactionId, recurringId, intervalCategory, accountName, status, isEligibleToDelete, null
            , description?.map {
                it.toEntity()
            }, tags?.map {
                it.toEntity()
            }
        )
}
