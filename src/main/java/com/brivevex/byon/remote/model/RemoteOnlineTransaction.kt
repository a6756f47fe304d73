/*
 * Holds a titled list of transaction histories and converts it to and from its entity, converting
 * each history item in turn.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OnlineTransactionEntity

data class RemoteOnlineTransaction(
    val histories: List<RemoteTransactionHistory>? = null,
    val title: String? = null,
) {
    /**
     * A null title is stored as "", so a round trip returns "" rather than null.
     */
    fun toEntity() = OnlineTransactionEntity(
        histories = histories?.map { it.toEntity() },
        title = title ?: ""
    )

    companion object {
        // A null entity leaves both the history list and the title null.
        fun fromEntity(entity: OnlineTransactionEntity?) = RemoteOnlineTransaction(
            entity?.histories?.map {
                RemoteTransactionHistory.fromEntity(it)
            },
            entity?.title
        )
    }
}
