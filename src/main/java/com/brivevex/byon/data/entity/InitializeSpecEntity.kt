/*
 * Maps the device id and app version between InitializeSpecEntity and the InitializeSpec model.
 * Missing strings become empty ones on the way to the model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InitializeSpec
import mapper.EntityMapper

data class InitializeSpecEntity(
    val deviceId: String? = null,
    val appVersion: String? = null
) : EntityMapper<InitializeSpec> {
    override fun toModel(): InitializeSpec {
        return InitializeSpec(
            deviceId = deviceId.orEmpty(),
            appVersion = appVersion.orEmpty()
        )
    }

    companion object {
        /**
         * Copies both model strings into the entity without changing them.
         */
        fun fromModel(model: InitializeSpec): InitializeSpecEntity {
            return InitializeSpecEntity(
                deviceId = model.deviceId,
                appVersion = model.appVersion
            )
        }
    }
}
