/*
 * Converts a user channel, including its nested message option, between its nullable entity form
 * and the UserChannel model. toModel falls back to UserChannelType.UNSPECIFIED, empty strings,
 * DecimalDefaults.orFalse for isDefault, and Option() for the message. fromModel copies each field
 * and passes the message through OptionEntity.fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.UserChannel
import mapper.EntityMapper
import channel.UserChannelType
import decimals.DecimalDefaults

data class UserChannelEntity(
    val type: UserChannelType? = null,
    val identifier: String? = null,
    val masked: String? = null,
    val title: String? = null,
    val isDefault: Boolean? = null,
    val message: OptionEntity? = null,
) : EntityMapper<UserChannel> {
    override fun toModel(): UserChannel = UserChannel(
        type = type ?: UserChannelType.UNSPECIFIED,
        identifier = identifier.orEmpty(),
        masked = masked.orEmpty(),
        title = title.orEmpty(),
        isDefault = DecimalDefaults.orFalse(isDefault),
        message = message?.toModel() ?: Option(),
    )
    companion object {
        fun fromModel(model: UserChannel) = UserChannelEntity(
            type = model.type,
            identifier = model.identifier,
            masked = model.masked,
            title = model.title,
            isDefault = model.isDefault,
            message = OptionEntity.fromModel(model.message),
        )
    }
}
