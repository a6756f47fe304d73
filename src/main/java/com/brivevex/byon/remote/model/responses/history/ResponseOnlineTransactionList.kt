/*
 * Maps a paged online-transaction response into the same OnlineTransactionListEntity that the card
 * list produces, handing each item to its own toEntity.
 */
package com.brivevex.byon.remote.model.responses.history

import com.brivevex.byon.data.entity.OnlineTransactionListEntity
import com.brivevex.byon.remote.model.RemoteOnlineTransaction
import com.brivevex.byon.remote.model.RemotePagination
import mapper.ToEntity

data class ResponseOnlineTransactionList(
    val listTransaction: List<RemoteOnlineTransaction>? = null,

    val pagination: RemotePagination? = null
) : ToEntity<OnlineTransactionListEntity> {

    /**
     * A null pagination or list stays null in the entity, and element order is preserved.
     */
    override fun toEntity(): OnlineTransactionListEntity =
        OnlineTransactionListEntity(
            pagination = pagination?.toEntity(),
            listTransaction = listTransaction?.map {
                it.toEntity()
            }
        )
}
