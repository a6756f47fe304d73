/*
 * Builds the device-profile part of a verification request from a stored device profile entity.
 * Gson sends two fields under the JSON keys in their annotations.
 */
package com.brivevex.byon.remote.model.requests.token

import com.brivevex.byon.data.entity.DeviceProfileEntity
import com.google.gson.annotations.SerializedName

data class RequestVerifyDeviceProfile(
    val isRooted: Boolean? = null,
    val deviceOs: String? = null,
    @SerializedName("deviceFingerPrint")
    val deviceFingerprint: String? = null,
    val pushToken: String? = null,
    @SerializedName("dateBind")
    val bindedDateInIso: String? = null,
    val deviceModel: String? = null,
    val deviceType: String? = null,
    val deviceId: String? = null,
    val userCd: String? = null,
) {
    companion object {
        /**
         * A null entity gives a request whose fields are all null, since every safe call
         * short-circuits.
         */
        fun fromEntity(entity: DeviceProfileEntity?): RequestVerifyDeviceProfile {
            with(entity) {
                // Arguments are positional, so they must stay in constructor order; swapping two
                // String fields would still compile but send values under the wrong keys.
                return RequestVerifyDeviceProfile(
                    this?.isRooted,
                    this?.deviceOs,
                    this?.deviceFingerprint,
                    this?.pushToken,
                    this?.bindedDateInIso,
                    this?.deviceModel,
                    this?.deviceType,
                    this?.deviceId,
                    this?.userCd
                )
            }
        }
    }
}
