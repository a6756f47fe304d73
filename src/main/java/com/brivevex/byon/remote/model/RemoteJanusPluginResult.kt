/*
 * Carries an event string and a reason string and copies them unchanged to and from
 * JanusPluginResultEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.JanusPluginResultEntity

data class RemoteJanusPluginResult(
    val event: String? = null,
    val reason: String? = null,
) {
    fun toEntity(): JanusPluginResultEntity {
        return JanusPluginResultEntity(
            event = event,
            reason = reason
        )
    }

    companion object {
        /**
         * Accepts null and then returns an instance with both fields null, so
         * RemoteJanusData.fromEntity always gets a result object.
         */
        fun fromEntity(responseEntity: JanusPluginResultEntity?): RemoteJanusPluginResult {
            return RemoteJanusPluginResult(
                event = responseEntity?.event,
                reason = responseEntity?.reason
            )
        }
    }
}
