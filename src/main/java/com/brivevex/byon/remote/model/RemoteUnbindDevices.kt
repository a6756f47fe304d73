/*
 * Holds device profiles serialized under the JSON key listDeviceBindingRequest and converts them
 * to and from DeviceProfileListEntity, passing each profile to RemoteDeviceProfile. A null list or
 * null entity gives a null list, not an empty one.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DeviceProfileListEntity
import com.google.gson.annotations.SerializedName

data class RemoteUnbindDevices(
    @SerializedName("listDeviceBindingRequest") val deviceProfiles: List<RemoteDeviceProfile>? = null,
) {
    fun toEntity(): DeviceProfileListEntity {
        return DeviceProfileListEntity(
            deviceProfiles = deviceProfiles?.map { it.toEntity() },
        )
    }

    companion object {
        fun fromEntity(entity: DeviceProfileListEntity?): RemoteUnbindDevices {
            return RemoteUnbindDevices(
                deviceProfiles = entity?.deviceProfiles?.map {
                    RemoteDeviceProfile.fromEntity(it)
                },
            )
        }
    }
}
