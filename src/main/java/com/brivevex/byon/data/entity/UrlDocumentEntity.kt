/*
 * Converts a titled link between its nullable entity form and the UrlDocument model. toModel turns
 * a missing title or link into an empty string, and fromModel copies both back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.UrlDocument
import mapper.EntityMapper

data class UrlDocumentEntity(
    val title: String? = null,
    val link: String? = null,
) : EntityMapper<UrlDocument> {
    override fun toModel(): UrlDocument = UrlDocument(
        title = title.orEmpty(),
        link = link.orEmpty(),
    )
    companion object {
        fun fromModel(model: UrlDocument) = UrlDocumentEntity(
            title = model.title,
            link = model.link
        )
    }
}
