/*
 * Turns a user response into a UserEntity, converting device profiles and OTP channels through
 * their own toEntity methods and copying scalar fields unchanged.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.UserEntity
import com.brivevex.byon.remote.model.RemoteDeviceProfile
import com.google.gson.annotations.SerializedName

/**
 * The JSON key nickname is read into nickName, and every field is nullable.
 */
data class ResponseUser(
    val fullName: String? = null,
    @SerializedName("nickname")
    val nickName: String? = null,
    val uuid: String? = null,
    val guid: String? = null,
    val sessionId: String? = null,
    val isChangePassword: Boolean? = null,
    val primaryDevice: RemoteDeviceProfile? = null,
    val inactiveDevices: List<RemoteDeviceProfile>? = null,
    val otpChannels: List<ResponseUserOtpChannel>? = null,
    val phoneNumber: String? = null
) {
    /**
     * Null lists and a null primaryDevice stay null, and nothing is validated here, so UserEntity
     * can carry any missing value.
     */
    fun toEntity(): UserEntity {
        return UserEntity(
            guid = guid,
            sessionId = sessionId,
            nickname = nickName,
            fullname = fullName,
            otpChannels = otpChannels?.map { it.toEntity() },
            primaryDevice = primaryDevice?.toEntity(),
            inactiveDevices = inactiveDevices?.map { it.toEntity() },
            isChangePassword = isChangePassword,
            uuid = uuid,
            phoneNumber = phoneNumber
        )
    }
}
