/*
 * Converts a page of inbox items and its pagination between the remote model and InboxListEntity,
 * converting each item through RemoteInbox in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InboxListEntity

data class RemoteInboxList(
    val inbox: List<RemoteInbox>? = null,
    val pagination: RemotePagination? = null
) {
    fun toEntity(): InboxListEntity {
        // A null inbox stays null rather than becoming an empty list, and the items and pagination
        // are passed positionally, so their order must match the entity constructor.
        return InboxListEntity(
            inbox?.map {
                it.toEntity()
            },
            pagination?.toEntity()
        )
    }

    companion object {

        fun fromEntity(entity: InboxListEntity?): RemoteInboxList {
            return RemoteInboxList(
                inbox = entity?.inbox?.map { RemoteInbox.fromEntity(it) },
                pagination = RemotePagination.fromEntity(entity?.pagination)
            )
        }
    }
}
