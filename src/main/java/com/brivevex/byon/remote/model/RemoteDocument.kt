/*
 * Maps a document in both directions between this model and DocumentEntity. In JSON, title is
 * keyed docType and url is keyed urlPath.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DocumentEntity
import json.JsonFieldName

data class RemoteDocument(
    @field:JsonFieldName("docType")
    val title: String? = null,
    @field:JsonFieldName("urlPath")
    val url: String? = null
) {

    fun toEntity(): DocumentEntity {
        return DocumentEntity(
            title = title,
            url = url
        )
    }

    companion object {
        /**
         * A null entity gives a RemoteDocument with both fields null.
         */
        fun fromEntity(entity: DocumentEntity?): RemoteDocument {
            return RemoteDocument(
                title = entity?.title,
                url = entity?.url
            )
        }
    }
}
