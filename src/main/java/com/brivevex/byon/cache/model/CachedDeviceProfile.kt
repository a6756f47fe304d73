/*
 * Mirrors DeviceProfileEntity as a cache model. fromEntity reads the twelve identity, device and
 * state fields from an entity, and toEntity writes them back under the same names. Each value
 * passes through unchanged, nulls included.
 */
package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.DeviceProfileEntity

/**
 * Every field defaults to null, so a partly known profile can be built with named arguments.
 * bindedDateInIso stays a plain string and is not parsed here.
 */
data class CachedDeviceProfile(
    val deviceId: String? = null,
    val cif: String? = null,
    val userCd: String? = null,
    val bindedDateInIso: String? = null,
    val deviceModel: String? = null,
    val deviceType: String? = null,
    val deviceOs: String? = null,
    val pushToken: String? = null,
    val deviceFingerprint: String? = null,
    val isRooted: Boolean? = null,
    val isPrimary: Boolean? = null,
    val isActive: Boolean? = null,
) {
    companion object {

        /**
         * Accepts a null entity and then returns a profile whose twelve fields are all null.
         */
        fun fromEntity(entity: DeviceProfileEntity?): CachedDeviceProfile {
            return CachedDeviceProfile(
                deviceId = entity?.deviceId,
                cif = entity?.cif,
                userCd = entity?.userCd,
                bindedDateInIso = entity?.bindedDateInIso,
                deviceModel = entity?.deviceModel,
                deviceType = entity?.deviceType,
                deviceOs = entity?.deviceOs,
                pushToken = entity?.pushToken,
                deviceFingerprint = entity?.deviceFingerprint,
                isRooted = entity?.isRooted,
                isPrimary = entity?.isPrimary,
                isActive = entity?.isActive,
            )
        }
    }

    fun toEntity(): DeviceProfileEntity {
        return DeviceProfileEntity(
            deviceId = deviceId,
            cif = cif,
            userCd = userCd,
            bindedDateInIso = bindedDateInIso,
            deviceModel = deviceModel,
            deviceType = deviceType,
            deviceOs = deviceOs,
            pushToken = pushToken,
            deviceFingerprint = deviceFingerprint,
            isRooted = isRooted,
            isPrimary = isPrimary,
            isActive = isActive,
        )
    }
}
