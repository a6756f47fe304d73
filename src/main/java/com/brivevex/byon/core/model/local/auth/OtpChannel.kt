/*
 * Holds one of a user's OTP delivery channels as a parcelable value and converts it to and from
 * the domain UserChannel. The identifier goes through encrypted when built from the domain model
 * and through decrypted in toModel. The other fields copy across unchanged, and message is
 * converted through Parameters.
 */
package com.brivevex.byon.core.model.local.auth

import android.os.Parcelable

import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.byon.remote.model.enums.RemoteUserChannelType

import kotlinx.parcelize.Parcelize

import channel.UserChannelType

import cipher.decrypted
import cipher.encrypted

@Parcelize
data class OtpChannel(
    val type: RemoteUserChannelType = RemoteUserChannelType.UNSPECIFIED,
    val identifier: String = "",
    val masked: String = "",
    val title: String = "",
    val isDefault: Boolean = false,
    val message: Parameters = Parameters()
) : Parcelable {

    companion object {
        fun fromModel(model: UserChannel): OtpChannel = with(model) {
            // Unlike toModel, this type mapping has no guard: if the domain type's name has no
            // RemoteUserChannelType constant, valueOf throws IllegalArgumentException out of
            // fromModel.
            OtpChannel(
                type = RemoteUserChannelType.valueOf(type.name),
                identifier = identifier.encrypted,
                masked = masked,
                title = title,
                isDefault = isDefault,
                message = Parameters.fromModel(message)
            )
        }
    }

    fun toModel(): UserChannel = UserChannel(
        // Falls back to UNSPECIFIED when the type has no matching domain value
        type = try { UserChannelType.valueOf(type.name) } catch (t: Throwable) { UserChannelType.UNSPECIFIED },
        identifier = identifier.decrypted,
        masked = masked,
        title = title,
        isDefault = isDefault,
        message = message.toModel()
    )
}
