/*
 * Maps a recipient search request, made of keyword, category, menu and pagination, to and from
 * RecipientSearchSpecEntity, and copies the two strings unchanged.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.RecipientSearchSpecEntity

data class RemoteRecipientSearchSpec(
    val keyword: String? = null,

    val category: String? = null,

    val menu: RemoteMenu? = null,

    val pagination: RemotePagination? = null,
) {

    /**
     * menu and pagination are converted only when present and otherwise stay null.
     */
    fun toEntity(): RecipientSearchSpecEntity {
        return RecipientSearchSpecEntity(
            keyword = this.keyword,
            category = this.category,
            menu = this.menu?.toEntity(),
            pagination = this.pagination?.toEntity()

        )
    }

    companion object {
        /**
         * Accepts a null entity, yet always calls RemoteMenu.fromEntity and
         * RemotePagination.fromEntity, passing null when the entity or its fields are missing.
         */
        fun fromEntity(entity: RecipientSearchSpecEntity?): RemoteRecipientSearchSpec {
            return RemoteRecipientSearchSpec(
                keyword = entity?.keyword,
                category = entity?.category,
                menu = RemoteMenu.fromEntity(entity?.menu),
                pagination = RemotePagination.fromEntity(entity?.pagination)
            )
        }
    }
}
