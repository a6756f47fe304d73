/*
 * Converts a user channel between its cached form and UserChannelEntity, copying field for field:
 * toEntity goes one way, fromEntity the other, and the nested message converts through
 * CachedOption both ways.
 */
package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.UserChannelEntity
import channel.UserChannelType

data class CachedUserChannel(
        val type: UserChannelType? = null,
        val identifier: String? = null,
        val masked: String? = null,
        val title: String? = null,
        val isDefault: Boolean? = null,
        val message: CachedOption? = null

) {

    /**
     * A null message stays null, since the safe call skips CachedOption.toEntity.
     */
    fun toEntity(): UserChannelEntity {
        return UserChannelEntity(
                type = type,
                identifier = identifier,
                masked = masked,
                title = title,
                isDefault = isDefault,
                message = message?.toEntity()
        )

    }

    companion object {
        /**
         * A null entity gives a CachedUserChannel with every field null, except message, which
         * takes whatever CachedOption.fromEntity returns for null.
         */
        fun fromEntity(entity: UserChannelEntity?): CachedUserChannel {
            return CachedUserChannel(
                    type = entity?.type,
                    identifier = entity?.identifier,
                    masked = entity?.masked,
                    title = entity?.title,
                    isDefault = entity?.isDefault,
                    message = CachedOption.fromEntity(entity?.message)
            )
        }
    }
}
