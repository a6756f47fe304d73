/*
 * Describes the channel, by type and identifier, that a one-time pass code is sent through, built
 * from a domain UserChannel by fromModel. The enum type is stored in the parcel by its constant
 * name and rebuilt with valueOf. writeToParcel and the private Parcel constructor must therefore
 * both keep type before identifier.
 */
package com.brivevex.byon.core.model.remote.auth.user

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.byon.remote.model.enums.RemoteUserChannelType
import cipher.encrypted

data class RequestOtpChannel(
    val type: RemoteUserChannelType = RemoteUserChannelType.UNSPECIFIED,
    val identifier: String = ""
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<com.brivevex.byon.core.model.remote.auth.user.RequestOtpChannel> = object :
            Parcelable.Creator<com.brivevex.byon.core.model.remote.auth.user.RequestOtpChannel> {
            override fun createFromParcel(source: Parcel): com.brivevex.byon.core.model.remote.auth.user.RequestOtpChannel = com.brivevex.byon.core.model.remote.auth.user.RequestOtpChannel(source)
            override fun newArray(size: Int): Array<com.brivevex.byon.core.model.remote.auth.user.RequestOtpChannel?> = arrayOfNulls(size)
        }

        /**
         * Domain and remote channel types are matched by constant name, so valueOf throws
         * IllegalArgumentException when the domain type has a name the remote enum lacks. The
         * identifier is stored as model.identifier.encrypted rather than the raw value.
         */
        fun fromModel(model: UserChannel): RequestOtpChannel {
            return RequestOtpChannel(
                type = RemoteUserChannelType.valueOf(model.type.name),
                identifier = model.identifier.encrypted
            )
        }
    }

    private constructor(source: Parcel): this(
        type = RemoteUserChannelType.valueOf(source.readString()!!),
        identifier = source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type.name)
            writeString(identifier)
        }
    }
}
