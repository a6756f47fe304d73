/*
 * Holds a Janus session id and its plugin result, and maps them to JanusData. The id is resolved
 * through orZero, and a missing result is replaced with a default JanusPluginResult.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.JanusData
import com.brivevex.byon.domain.model.JanusPluginResult
import mapper.EntityMapper
import extensions.orZero

data class JanusDataEntity(
    val sessionId: Int? = null,
    val result: JanusPluginResultEntity? = null
): EntityMapper<JanusData> {
    override fun toModel(): JanusData {
        return JanusData(
            sessionId = sessionId.orZero(),
            result = result?.toModel() ?: JanusPluginResult()
        )
    }

    companion object {
        fun fromModel(model: JanusData): JanusDataEntity {
            // The result is always wrapped, so an entity built from a model never holds a null
            // result.
            return JanusDataEntity(
                sessionId = model.sessionId,
                result = JanusPluginResultEntity.fromModel(model.result)
            )
        }
    }
}
