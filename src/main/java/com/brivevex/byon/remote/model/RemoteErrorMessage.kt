/*
 * Copies an error message's title and subtitle between this remote form and ErrorMessageEntity,
 * keeping nulls as they are in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ErrorMessageEntity

data class RemoteErrorMessage(
    val title: String? = null,
    val subtitle: String? = null
) {
    companion object {
        fun fromEntity(entity: ErrorMessageEntity?) =
            RemoteErrorMessage(
                title = entity?.title,
                subtitle = entity?.subtitle
            )
    }

    fun toEntity() = ErrorMessageEntity(
        title = title,
        subtitle = subtitle
    )
}
