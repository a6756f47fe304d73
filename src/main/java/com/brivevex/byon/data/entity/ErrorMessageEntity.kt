/*
 * Converts a title and subtitle pair between the nullable ErrorMessageEntity and the ErrorMessage
 * model. toModel replaces a null text with an empty string, and fromModel copies both values as
 * they are.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ErrorMessage
import mapper.EntityMapper

data class ErrorMessageEntity(
    val title: String? = null,
    val subtitle: String? = null,
) : EntityMapper<ErrorMessage> {
    override fun toModel(): ErrorMessage {
        return ErrorMessage(
            title = title.orEmpty(),
            subtitle = subtitle.orEmpty(),
        )
    }

    companion object {
        fun fromModel(model: ErrorMessage): ErrorMessageEntity {
            return ErrorMessageEntity(
                title = model.title,
                subtitle = model.subtitle,
            )
        }
    }
}
