package com.brivevex.byon.data.repository

import com.brivevex.byon.data.session.SessionStore
import com.brivevex.byon.remote.api.ApiClient

/**
 * This device's standing with the user's account: a primary device confirms a linked one, a
 * linked one waits for that confirmation.
 */
class DeviceRepository(private val api: ApiClient, private val session: SessionStore) {

    fun confirmAccess() {
        api.post<DeviceStatus>("/device/confirm", DeviceRequest(session.deviceId))
    }

    fun isAccessGranted(): Boolean =
        api.post<DeviceStatus>("/device/status", DeviceRequest(session.deviceId)).isActive ?: false

    private class DeviceRequest(val deviceId: String)

    private class DeviceStatus(val isActive: Boolean? = null)
}
