/*
 * Builds the initial information request, sending platform and version under the "appPlatform" and
 * "appVersion" JSON keys.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.InitializeSpecEntity
import com.google.gson.annotations.SerializedName

data class RequestInitialInformation(
    @SerializedName("appPlatform")
    val platform: String? = null,
    @SerializedName("appVersion")
    val version: String? = null
) {
    companion object {
        /**
         * Passes "ANDROID" explicitly, because the platform field's own default is null.
         */
        fun fromEntity(entity: InitializeSpecEntity?) = RequestInitialInformation(
            "ANDROID", entity?.appVersion
        )
    }
}
