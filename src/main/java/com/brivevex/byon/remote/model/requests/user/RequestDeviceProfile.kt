/*
 * Maps a stored device profile onto the device-profile request body field by field, without
 * converting any value. A null entity yields a request whose fields are all null. Fingerprint and
 * bind date are serialized under deviceFingerPrint and dateBind.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.DeviceProfileEntity
import json.JsonFieldName

data class RequestDeviceProfile(
    val isRooted: Boolean? = null,
    val deviceOs: String? = null,
    @JsonFieldName("deviceFingerPrint")
    val deviceFingerprint: String? = null,
    val pushToken: String? = null,
    @JsonFieldName("dateBind")
    val bindedDateInIso: String? = null,
    val deviceModel: String? = null,
    val deviceType: String? = null,
    val deviceId: String? = null,
    val userCd: String? = null,
) {
    companion object {
        /**
         * The arguments are listed in a different order from the constructor, but each is matched
         * by name.
         */
        fun fromEntity(entity: DeviceProfileEntity?): RequestDeviceProfile {
            return RequestDeviceProfile(
                isRooted = entity?.isRooted,
                deviceId = entity?.deviceId,
                deviceOs = entity?.deviceOs,
                pushToken = entity?.pushToken,
                bindedDateInIso = entity?.bindedDateInIso,
                deviceFingerprint = entity?.deviceFingerprint,
                deviceModel = entity?.deviceModel,
                deviceType = entity?.deviceType,
                userCd = entity?.userCd
            )
        }
    }
}
