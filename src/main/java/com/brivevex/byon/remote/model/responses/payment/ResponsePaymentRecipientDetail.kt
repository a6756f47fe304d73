/*
 * Holds a payment recipient's transaction detail from the remote model and converts it into the
 * data-layer TransactionDetailEntity. Every field is nullable and defaults to null, so an instance
 * can be built with any subset of fields.
 */
package com.brivevex.byon.remote.model.responses.payment

import com.brivevex.byon.data.entity.TransactionDetailEntity
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteMessage
import com.brivevex.byon.remote.model.RemoteTag

data class ResponsePaymentRecipientDetail(
    val transactionId: String? = null,
    val recurringId: String? = null,
    val intervalCategory: String? = null,
    val accountName: String? = null,
    val status: String? = null,
    val isEligibleToDelete: Boolean? = null,
    val message: RemoteMessage? = null,
    val description: List<RemoteDescription>? = null,
    val tags: List<RemoteTag>? = null,
) {

    /**
     * Scalar fields are copied unchanged, and message, description and tags go through their own
     * toEntity. A null list stays null and an empty list maps to an empty list, so the entity
     * keeps that difference.
     */
    fun toEntity() = TransactionDetailEntity(
        transactionId = transactionId,
        recurringId = recurringId,
        intervalCategory = intervalCategory,
        accountName = accountName,
        status = status,
        isEligibleToDelete = isEligibleToDelete,
        message = message?.toEntity(),
        description = description?.map { it.toEntity() },
        tags = tags?.map { it.toEntity() }
    )
}
