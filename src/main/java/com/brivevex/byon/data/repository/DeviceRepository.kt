package com.brivevex.byon.data.repository

import com.brivevex.byon.data.entity.DeviceProfileListEntity
import com.brivevex.byon.data.session.SessionStore
import com.brivevex.byon.domain.model.DeviceProfile
import com.brivevex.byon.domain.model.DeviceProfileList
import com.brivevex.byon.remote.model.RemoteUnbindDevices
import com.brivevex.byon.remote.api.ApiClient

/**
 * This device's standing with the user's account: a primary device confirms a linked one, a
 * linked one waits for that confirmation; the devices linked to the account, and unlinking them.
 */
class DeviceRepository(private val api: ApiClient, private val session: SessionStore) {

    fun confirmAccess() {
        api.post<DeviceStatus>("/device/confirm", DeviceRequest(session.deviceId))
    }

    fun isAccessGranted(): Boolean =
        api.post<DeviceStatus>("/device/status", DeviceRequest(session.deviceId)).isActive ?: false

    /** This device's id, as the bank knows it. */
    val deviceId: String get() = session.deviceId

    /** The devices linked to the user's account. */
    fun devices(): List<DeviceProfile> =
        api.post<RemoteUnbindDevices>("/device/list", null).toEntity().toModel().deviceProfiles

    /** Unlinks [devices] from the user's account. */
    fun unbind(devices: List<DeviceProfile>) {
        api.post<RemoteUnbindDevices>(
            "/device/unbind",
            RemoteUnbindDevices.fromEntity(DeviceProfileListEntity.fromModel(DeviceProfileList(devices)))
        )
    }

    private class DeviceRequest(val deviceId: String)

    private class DeviceStatus(val isActive: Boolean? = null)
}
