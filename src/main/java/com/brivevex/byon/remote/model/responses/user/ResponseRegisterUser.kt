/*
 * Carries the masked value from a register-user response and copies it into a UserChannelEntity.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.UserChannelEntity

data class ResponseRegisterUser(
    val masked: String? = null
) {
    fun toEntity(): UserChannelEntity = UserChannelEntity(masked = masked)
}
