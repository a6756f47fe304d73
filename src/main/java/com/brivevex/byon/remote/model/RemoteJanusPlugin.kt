/*
 * Wraps one RemoteJanusData and converts it to and from JanusPluginEntity by passing the work to
 * RemoteJanusData.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.JanusPluginEntity

data class RemoteJanusPlugin(
    val data: RemoteJanusData? = null
) {
    fun toEntity(): JanusPluginEntity {
        return JanusPluginEntity(
            data = data?.toEntity()
        )
    }

    companion object {
        /**
         * A null entity still gives a non-null data object whose fields are null.
         */
        fun fromEntity(responseEntity: JanusPluginEntity?): RemoteJanusPlugin {
            return RemoteJanusPlugin(
                data = RemoteJanusData.fromEntity(responseEntity?.data)
            )
        }
    }
}
