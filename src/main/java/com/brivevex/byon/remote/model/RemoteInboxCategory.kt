/*
 * Maps an inbox category between its Gson form, read and written under the JSON keys categoryCode
 * and categoryName, and InboxCategoryEntity, converting the nested pagination through
 * RemotePagination in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InboxCategoryEntity
import com.google.gson.annotations.SerializedName

data class RemoteInboxCategory(
    @SerializedName("categoryCode")
    val code: String? = null,
    @SerializedName("categoryName")
    val name: String? = null,
    val pagination: RemotePagination? = null
) {

    fun toEntity(): InboxCategoryEntity {
        return InboxCategoryEntity(
            code = code,
            name = name,
            pagination = pagination?.toEntity()
        )
    }

    companion object {

        /**
         * A null entity, code or name becomes an empty string here, while toEntity passes nulls
         * through unchanged, so a round trip can turn a null into an empty string.
         */
        fun fromEntity(entity: InboxCategoryEntity?): RemoteInboxCategory {
            return RemoteInboxCategory(
                code = entity?.code ?: "",
                name = entity?.name ?: "",
                pagination = RemotePagination.fromEntity(entity?.pagination)
            )
        }
    }
}
