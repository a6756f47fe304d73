/*
 * Converts between a menu record whose fields may be null and the DocumentMenu domain model, in
 * both directions. toModel replaces each null field through orEmpty, orZero or orFalse. fromModel
 * copies the model's seven values back into the entity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DocumentMenu
import extensions.orFalse
import extensions.orZero
import mapper.EntityMapper

data class DocumentMenuEntity(
    val code: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val sequence: Int? = null,
    val imageUrl: String? = null,
    val isOptional: Boolean? = null,
    val isApproved: Boolean? = null
) : EntityMapper<DocumentMenu> {
    override fun toModel() = DocumentMenu(
        code.orEmpty(),
        title.orEmpty(),
        subtitle.orEmpty(),
        sequence.orZero(),
        imageUrl.orEmpty(),
        isOptional.orFalse(),
        isApproved.orFalse()
    )

    companion object {
        fun fromModel(model: DocumentMenu): DocumentMenuEntity {
            // The arguments are positional, so their order must follow the constructor. Swapping
            // title and subtitle, which are both strings, would still compile.
            return DocumentMenuEntity(model.code, model.title, model.subtitle, model.sequence, model.imageUrl,
                model.isOptional, model.isApproved)
        }
    }
}
