package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.CustomerTokenEntity
import com.brivevex.byon.data.entity.DeviceProfileEntity
import com.brivevex.byon.data.entity.UserChannelEntity
import com.brivevex.byon.data.entity.UserEntity

/**
 * Cached User Model
 *
 * Full in-memory representation of a cached user and its related records.
 */
data class CachedUser(
    val cif: String? = null,
    val guid: String? = null,
    val sessionId: String? = null,
    val randomId: String? = null,
    val userId: String? = null,
    val userCode: String? = null,
    val roleCode: String? = null,
    val nickname: String? = null,
    val fullname: String? = null,
    val avatarEncoded: String? = null,
    val dobDateText: String? = null,
    val primaryDevice: CachedDeviceProfile? = null,
    val inactiveDevices: List<CachedDeviceProfile>? = null,
    val customerTokens: List<CachedCustomerToken>? = null,
    val isChangePassword: Boolean? = null,
    val isEod: Boolean? = null,
    val migrationStatus: String? = null,
    val createdBy: String? = null,
    val currentLoginDateInIso: String? = null,
    val uuid: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val otpChannels: List<CachedUserChannel>? = null
) {
    // Fields not held in the cache are left to the entity's defaults.
    fun toEntity(): UserEntity = UserEntity(
        cif = cif,
        guid = guid,
        sessionId = sessionId,
        randomId = randomId,
        userId = userId,
        userCode = userCode,
        roleCode = roleCode,
        nickname = nickname,
        fullname = fullname,
        avatarEncoded = avatarEncoded,
        dobDateText = dobDateText,
        primaryDevice = primaryDevice?.toEntity(),
        inactiveDevices = inactiveDevices?.map { it.toEntity() },
        customerTokens = customerTokens?.map { it.toEntity() },
        isChangePassword = isChangePassword,
        isEod = isEod,
        migrationStatus = migrationStatus,
        createdBy = createdBy,
        currentLoginDateInIso = currentLoginDateInIso,
        uuid = uuid,
        phoneNumber = phoneNumber,
        email = email,
        otpChannels = otpChannels?.map { it.toEntity() }
    )

    companion object {
        // A null entity still yields a CachedUser rather than null, with every scalar and list
        // field null. The lists stay null (not empty) when the entity or its list is null, and an
        // empty list stays empty, so callers can tell "absent" from "none". The primary device
        // likewise stays null when the entity has none. Only the fields listed here are carried
        // over, so toEntity after fromEntity leaves any other UserEntity field at its default.
        fun fromEntity(entity: UserEntity?): CachedUser = CachedUser(
            cif = entity?.cif,
            guid = entity?.guid,
            sessionId = entity?.sessionId,
            randomId = entity?.randomId,
            userId = entity?.userId,
            userCode = entity?.userCode,
            roleCode = entity?.roleCode,
            nickname = entity?.nickname,
            fullname = entity?.fullname,
            avatarEncoded = entity?.avatarEncoded,
            dobDateText = entity?.dobDateText,
            primaryDevice = entity?.primaryDevice?.let { CachedDeviceProfile.fromEntity(it) },
            inactiveDevices = entity?.inactiveDevices?.map { device: DeviceProfileEntity -> CachedDeviceProfile.fromEntity(device) },
            customerTokens = entity?.customerTokens?.map { token: CustomerTokenEntity -> CachedCustomerToken.fromEntity(token) },
            isChangePassword = entity?.isChangePassword,
            isEod = entity?.isEod,
            migrationStatus = entity?.migrationStatus,
            createdBy = entity?.createdBy,
            currentLoginDateInIso = entity?.currentLoginDateInIso,
            uuid = entity?.uuid,
            phoneNumber = entity?.phoneNumber,
            email = entity?.email,
            otpChannels = entity?.otpChannels?.map { channel: UserChannelEntity -> CachedUserChannel.fromEntity(channel) }
        )
    }
}
