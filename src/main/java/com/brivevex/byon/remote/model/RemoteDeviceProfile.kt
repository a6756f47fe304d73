/*
 * Converts a device profile between this JSON-annotated model and DeviceProfileEntity in both
 * directions. toEntity copies thirteen fields one to one, and fromEntity copies the same thirteen
 * fields back, tolerating a null entity. Two properties carry JSON field names that differ from
 * their Kotlin names: dateBind for bindedDateInIso and deviceFingerPrint for deviceFingerprint.
 * The entity and this model still share the Kotlin names.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DeviceProfileEntity
import json.JsonFieldName

data class RemoteDeviceProfile(
    val deviceId: String? = null,

    val channel: String? = "MB",

    val cif: String? = null,

    val userCd: String? = null,

    @field:JsonFieldName("dateBind")
    val bindedDateInIso: String? = null,

    val deviceModel: String? = null,

    val deviceType: String? = null,

    val deviceOs: String? = null,

    val pushToken: String? = null,

    @field:JsonFieldName("deviceFingerPrint")
    val deviceFingerprint: String? = null,

    val isRooted: Boolean? = null,

    val isPrimary: Boolean? = null,

    val isActive: Boolean? = null,

    val isCoolingPeriod: Boolean? = null
) {

    /**
     * channel is not passed to the entity, so the entity receives no channel from this model.
     * Every other property is copied as is, nulls included.
     */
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
            isCoolingPeriod = isCoolingPeriod
        )
    }

    companion object {
        /**
         * A null entity yields a profile with every field null except channel. channel is never
         * read from the entity, so it always takes its default "MB" here.
         */
        fun fromEntity(entity: DeviceProfileEntity?): RemoteDeviceProfile {
            return RemoteDeviceProfile(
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
                isCoolingPeriod = entity?.isCoolingPeriod
            )
        }
    }
}
