/*
 * Converts a document menu item between this remote model and DocumentMenuEntity. Both directions
 * copy all seven fields by name, with no defaults or checks.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DocumentMenuEntity

data class RemoteDocumentMenu(
    val code: String? = null,

    val title: String? = null,

    val subtitle: String? = null,

    val sequence: Int? = null,

    val imageUrl: String? = null,

    val isOptional: Boolean? = null,

    val isApproved: Boolean? = null
) {
    /**
     * Values pass through unchanged, including a null sequence or null flags. No ordering by
     * sequence happens here.
     */
    fun toEntity(): DocumentMenuEntity {
        return DocumentMenuEntity(
            code = code,
            title = title,
            subtitle = subtitle,
            sequence = sequence,
            imageUrl = imageUrl,
            isOptional = isOptional,
            isApproved = isApproved
        )
    }

    companion object {
        /**
         * With a null entity, every property of the result is null.
         */
        fun fromEntity(entity: DocumentMenuEntity?): RemoteDocumentMenu {
            return RemoteDocumentMenu(
                code = entity?.code,
                title = entity?.title,
                subtitle = entity?.subtitle,
                sequence = entity?.sequence,
                imageUrl = entity?.imageUrl,
                isOptional = entity?.isOptional,
                isApproved = entity?.isApproved
            )
        }
    }
}
