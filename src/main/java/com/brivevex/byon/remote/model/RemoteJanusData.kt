/*
 * Pairs a session id with a plugin result and converts both to and from JanusDataEntity, passing
 * the result through RemoteJanusPluginResult.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.JanusDataEntity

data class RemoteJanusData(
    val sessionId: Int? = null,
    val result: RemoteJanusPluginResult? = null
) {
    /**
     * A null result stays null in the entity.
     */
    fun toEntity(): JanusDataEntity {
        return JanusDataEntity(
            sessionId = sessionId,
            result = result?.toEntity()
        )
    }

    companion object {
        /**
         * Even when the entity or its result is null, result comes back as a non-null object whose
         * fields are null.
         */
        fun fromEntity(responseEntity: JanusDataEntity?): RemoteJanusData {
            return RemoteJanusData(
                sessionId = responseEntity?.sessionId,
                result = RemoteJanusPluginResult.fromEntity(responseEntity?.result)
            )
        }
    }
}
