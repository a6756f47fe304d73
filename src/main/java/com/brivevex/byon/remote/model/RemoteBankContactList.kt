/*
 * Converts a remote contact list to and from BankContactListEntity, handing each recipient to
 * RemoteBankContact and the pagination to RemotePagination; in toEntity, a null recipient list or
 * pagination stays null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankContactListEntity

data class RemoteBankContactList(
    val recipients: List<RemoteBankContact>? = null,
    val pagination: RemotePagination? = null,
) {

    fun toEntity(): BankContactListEntity {
        return BankContactListEntity(
            recipients = recipients?.map { it.toEntity() },
            pagination = pagination?.toEntity(),
        )
    }

    companion object {
        /**
         * A null entity gives null recipients, but pagination is still whatever
         * RemotePagination.fromEntity returns for a null argument.
         */
        fun fromEntity(entity: BankContactListEntity?): RemoteBankContactList {
            return RemoteBankContactList(
                recipients = entity?.recipients?.map { RemoteBankContact.fromEntity(it) },
                pagination = RemotePagination.fromEntity(entity?.pagination),
            )
        }
    }
}
