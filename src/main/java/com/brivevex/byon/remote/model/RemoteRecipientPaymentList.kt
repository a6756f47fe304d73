/*
 * Maps a page of payment recipients and its pagination to and from RecipientPaymentListEntity,
 * with each element converted by RemotePaymentRecipient.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.RecipientPaymentListEntity

data class RemoteRecipientPaymentList(
    val recipients: List<RemotePaymentRecipient>? = null,

    val pagination: RemotePagination? = null,
) {

    fun toEntity(): RecipientPaymentListEntity {
        return RecipientPaymentListEntity(
            recipients = recipients?.map { it.toEntity() },
            pagination = pagination?.toEntity()
        )
    }

    companion object {
        /**
         * A null entity or recipient list gives null recipients, but pagination is always passed
         * to RemotePagination.fromEntity, even when it is null.
         */
        fun fromEntity(entity: RecipientPaymentListEntity?): RemoteRecipientPaymentList {
            return RemoteRecipientPaymentList(
                recipients = entity?.recipients?.map { RemotePaymentRecipient.fromEntity(it) },
                pagination = RemotePagination.fromEntity(entity?.pagination)
            )
        }
    }
}
