package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InboxEntity
import com.google.gson.annotations.SerializedName as b_2

/**
 * isRead and isClickable are nullable, so a missing flag stays null instead of reading as false.
 */
data class RemoteInbox(
    @b_2("id")
    val identifier: String? = null,
    @b_2("categoryName")
    val name: String? = null,
    @b_2("categoryCode")
    val code: String? = null,
    val description: String? = null,
    val date: String? = null,
    val isRead: Boolean? = null,
    val isClickable: Boolean? = null,
    val historyId: String? = null,
    val transactionCode: String? = null,
    @b_2("infoType")
    val type: String? = null
) {
    companion object {
        /**
         * A null entity yields an inbox item with every field null, not a null item.
         */
        fun fromEntity(entity: InboxEntity?): RemoteInbox {
            return RemoteInbox(
                identifier = entity?.identifier,
                name = entity?.name,
                code = entity?.code,
                description = entity?.description,
                date = entity?.date,
                isRead = entity?.isRead,
                isClickable = entity?.isClickable,
                historyId = entity?.historyId,
                transactionCode = entity?.transactionCode,
                type = entity?.type,
            )
        }
    }

    /**
     * Copies field for field; no value is checked or given a default.
     */
    fun toEntity(): InboxEntity {
        return InboxEntity(
            identifier = identifier,
            name = name,
            code = code,
            description = description,
            date = date,
            isRead = isRead,
            isClickable = isClickable,
            historyId = historyId,
            transactionCode = transactionCode,
            type = type
        )
    }
}
