/*
 * Converts a message between a remote form that holds its category as a string and MessageEntity,
 * which holds it as a MessageCategory enum.
 */
package com.brivevex.byon.remote.model

import category.MessageCategory
import com.brivevex.byon.data.entity.MessageEntity

data class RemoteMessage(
    val content: String? = null,
    val category: String? = null
) {
    /**
     * valueOf accepts only an exact, case-sensitive constant name, and any mismatch throws, which
     * runCatching turns into the default.
     */
    fun toEntity(): MessageEntity {
        return MessageEntity(
            content = content,
            // Unknown or missing category names fall back to UNSPECIFIED
            category = runCatching { MessageCategory.valueOf(category.orEmpty()) }
                .getOrDefault(MessageCategory.UNSPECIFIED)
        )
    }

    companion object {
        /**
         * The enum's name is stored, so a category read back through toEntity comes out unchanged.
         */
        fun fromEntity(entity: MessageEntity?): RemoteMessage {
            return RemoteMessage(
                content = entity?.content,
                category = entity?.category?.name
            )
        }
    }
}
