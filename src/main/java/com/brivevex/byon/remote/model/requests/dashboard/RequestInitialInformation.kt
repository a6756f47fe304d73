package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.InitializeSpecEntity
import com.google.gson.annotations.SerializedName as b_2

data class RequestInitialInformation(
    @b_2("appPlatform")
    val platform: String? = null,
    @b_2("appVersion")
    val version: String? = null
) {
    companion object {
        /**
         * Platform is fixed to "ANDROID" here, although the constructor default is null.
         */
        fun fromEntity(entity: InitializeSpecEntity?) = RequestInitialInformation(
            "ANDROID", entity?.appVersion
        )
    }
}
