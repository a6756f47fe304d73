/*
 * Turns a remote OTP channel response into a UserChannelEntity. Every field is nullable with a
 * null default, so partial payloads still build. toEntity matches the channel type by enum name,
 * unwraps the recipient to its value and converts the nested message into an OptionEntity.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.UserChannelEntity
import com.brivevex.byon.remote.model.enums.RemoteUserChannelType
import verification.VerificationRecipient
import channel.UserChannelType

data class ResponseUserOtpChannel(

    val type: RemoteUserChannelType? = null,
    val identifier: VerificationRecipient? = null,
    val masked: String? = null,
    val title: String? = null,
    val isDefault: Boolean? = null,
    val message: ResponseChannelMessage? = null

) {

    fun toEntity(): UserChannelEntity = UserChannelEntity(
        try { // Catch for failed enum parser
            // Matching is by constant name only, so a remote name with no UserChannelType
            // counterpart maps to UNSPECIFIED rather than failing the whole conversion.
            UserChannelType.valueOf(type?.name.orEmpty())
        } catch (e: Throwable) {
            UserChannelType.UNSPECIFIED
        },
        identifier?.value,
        masked,
        title,
        isDefault,
        message?.toEntity()
    )

    data class ResponseChannelMessage(
        val title: String? = null,
        val subtitle: String? = null
    ) {
        fun toEntity(): OptionEntity = OptionEntity(
            title = title,
            description = subtitle
        )
    }

}
