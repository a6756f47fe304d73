/*
 * Login request that combines device-binding data, credential strings and a RemoteHsmParameter;
 * every field has a default, so a no-argument instance can be built.
 */
package com.brivevex.byon.core.model.remote.auth

import com.brivevex.byon.remote.model.RemoteHsmParameter

data class RequestLogin
    (
    val deviceBindingParameters: RequestDeviceBindingParameters? = RequestDeviceBindingParameters(),
    val paramsC: String? = String(),
    val paramsP: String? = String(),
    val randomID: String? = String(),
    val userName: String? = String(),
    val xParam: RemoteHsmParameter = RemoteHsmParameter()
)
