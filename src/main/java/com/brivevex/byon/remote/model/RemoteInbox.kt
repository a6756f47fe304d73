/*
 * Holds one inbox message from the API and converts it to and from InboxEntity field by field;
 * Gson maps the JSON keys id, categoryName, categoryCode and infoType onto identifier, name, code
 * and type.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InboxEntity
import com.google.gson.annotations.SerializedName

data class RemoteInbox(
    @SerializedName("id")
    val identifier: String? = null,
    @SerializedName("categoryName")
    val name: String? = null,
    @SerializedName("categoryCode")
    val code: String? = null,
    val description: String? = null,
    val date: String? = null,
    val isRead: Boolean? = null,
    val isClickable: Boolean? = null,
    val historyId: String? = null,
    val transactionCode: String? = null,
    @SerializedName("infoType")
    val type: String? = null
) {
    companion object {
        /**
         * A null entity yields an instance with all ten fields null, so isRead and isClickable get
         * no false default.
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
     * Values are copied as they are, nulls included; the entity uses the Kotlin property names,
     * because the JSON key mapping matters only when Gson reads or writes JSON.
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
