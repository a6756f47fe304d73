/*
 * Parcelable record of one user channel, with a default for every field.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import channel.UserChannelType

/**
 * message defaults to a new Option(), so it is never null.
 */
@Parcelize
data class UserChannel(
    val type: UserChannelType = UserChannelType.UNSPECIFIED,
    val identifier: String = "",
    val masked: String = "",
    val title: String = "",
    val isDefault: Boolean = false,
    val message: Option = Option(),
): Parcelable
