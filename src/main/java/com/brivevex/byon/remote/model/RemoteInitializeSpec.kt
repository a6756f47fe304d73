/*
 * Maps the initialize request between its wire form and InitializeSpecEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InitializeSpecEntity
import mapper.ToEntity

data class RemoteInitializeSpec(
    val deviceId: String? = null,
    val appVersion: String? = null,
    val appPlatform: String = "ANDROID",
) : ToEntity<InitializeSpecEntity> {

    /**
     * appPlatform is not carried into the entity, so fromEntity falls back to the default and a
     * round trip always yields "ANDROID".
     */
    override fun toEntity(): InitializeSpecEntity {
        return InitializeSpecEntity(deviceId, appVersion)
    }

    companion object {
        fun fromEntity(entity: InitializeSpecEntity?): RemoteInitializeSpec {
            return RemoteInitializeSpec(entity?.deviceId, entity?.appVersion)
        }
    }
}
