/*
 * Wraps a single JanusData payload. toModel substitutes a default JanusData when the payload is
 * missing, and fromModel always converts the model's data through JanusDataEntity, so each nested
 * level is mapped by its own entity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.JanusData
import com.brivevex.byon.domain.model.JanusPlugin
import mapper.EntityMapper

data class JanusPluginEntity(
    val data: JanusDataEntity? = null,
) : EntityMapper<JanusPlugin> {
    override fun toModel(): JanusPlugin {
        return JanusPlugin(
            data = data?.toModel() ?: JanusData()
        )
    }

    companion object {
        fun fromModel(model: JanusPlugin): JanusPluginEntity {
            return JanusPluginEntity(
                data = JanusDataEntity.fromModel(model.data)
            )
        }
    }
}
