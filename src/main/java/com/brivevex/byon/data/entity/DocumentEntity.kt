/*
 * Converts a document's nullable title and url to and from the Document model, turning null into
 * an empty string on the way to the model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Document
import mapper.EntityMapper

data class DocumentEntity(
    val title: String? = null,
    val url: String? = null,
) : EntityMapper<Document> {

    override fun toModel(): Document = Document(
        title = title.orEmpty(), url = url.orEmpty()
    )

    companion object {
        fun fromModel(model: Document): DocumentEntity = DocumentEntity(
            title = model.title, url = model.url
        )
    }
}
