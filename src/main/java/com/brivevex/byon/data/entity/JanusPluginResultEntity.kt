/*
 * Holds a plugin event name and reason as nullable strings. toModel turns them into empty strings
 * when they are absent, and fromModel copies them back unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.JanusPluginResult
import mapper.EntityMapper

data class JanusPluginResultEntity(
    val event: String? = null,
    val reason: String? = null
) : EntityMapper<JanusPluginResult> {
    override fun toModel(): JanusPluginResult {
        // The event and reason are resolved independently, so a record carrying only one of them
        // still maps.
        return JanusPluginResult(
            event = event.orEmpty(),
            reason = reason.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: JanusPluginResult): JanusPluginResultEntity {
            return JanusPluginResultEntity(
                event = model.event,
                reason = model.reason
            )
        }
    }
}
