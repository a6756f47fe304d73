/*
 * Holds the device profile, which Gson reads from the key deviceBindingParameters.
 */
package com.brivevex.byon.remote.model

import com.google.gson.annotations.SerializedName

data class RemoteXParamSpec(
    @SerializedName("deviceBindingParameters")
    val deviceProfile: RemoteDeviceProfile,
)
