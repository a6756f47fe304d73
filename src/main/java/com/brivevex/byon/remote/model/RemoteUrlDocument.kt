/*
 * Maps a document title and link, with link read from the JSON key url, to and from
 * UrlDocumentEntity. A null entity gives both fields null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.UrlDocumentEntity
import com.google.gson.annotations.SerializedName

data class RemoteUrlDocument(
    val title: String? = null,
    @SerializedName("url") val link: String? = null,
) {
    fun toEntity(): UrlDocumentEntity {
        // Arguments are positional, so their order must match UrlDocumentEntity's constructor.
        return UrlDocumentEntity(title, link)
    }

    companion object {
        fun fromEntity(entity: UrlDocumentEntity?): RemoteUrlDocument {
            return RemoteUrlDocument(entity?.title, entity?.link)
        }
    }
}
