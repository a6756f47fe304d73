/*
 * Maps a message entity to and from the Message domain model, filling defaults for missing content
 * or category.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Message
import mapper.EntityMapper
import category.MessageCategory

data class MessageEntity(
    val content: String? = null,
    val category: MessageCategory? = null
) : EntityMapper<Message> {
    override fun toModel(): Message {
        // Arguments are passed by position, so their order must match Message's constructor;
        // missing values become empty text and UNSPECIFIED.
        return Message(
            content ?: "",
            category ?: MessageCategory.UNSPECIFIED
        )
    }

    companion object {
        fun fromModel(model: Message): MessageEntity {
            return MessageEntity(
                content = model.content,
                category = model.category
            )
        }
    }
}
