/*
 * Builds a smaller device-profile request for credential reset from the same DeviceProfileEntity.
 * It copies six fields and leaves out fingerprint, bind date and userCd.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.DeviceProfileEntity

data class RequestDeviceProfileResetCredential(
    val deviceId: String? = null,
    val isRooted: Boolean? = null,
    val deviceOs: String? = null,
    val pushToken: String? = null,
    val deviceModel: String? = null,
    val deviceType: String? = null,
) {
    companion object {
        /**
         * A null entity gives a request with every field null.
         */
        fun fromEntity(entity: DeviceProfileEntity?): RequestDeviceProfileResetCredential {
            return RequestDeviceProfileResetCredential(
                isRooted = entity?.isRooted,
                deviceOs = entity?.deviceOs,
                pushToken = entity?.pushToken,
                deviceModel = entity?.deviceModel,
                deviceType = entity?.deviceType,
                deviceId = entity?.deviceId
            )
        }
    }
}
