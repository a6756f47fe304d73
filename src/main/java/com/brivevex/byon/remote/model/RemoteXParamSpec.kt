package com.brivevex.byon.remote.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * deviceProfile is non-null with no default, so it must always be supplied.
 */
data class RemoteXParamSpec(
    @b_2("deviceBindingParameters")
    val deviceProfile: RemoteDeviceProfile,
)
