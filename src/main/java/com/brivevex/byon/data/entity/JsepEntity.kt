/*
 * Holds a nullable type and sdp and converts them to and from Jsep.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Jsep
import mapper.EntityMapper

data class JsepEntity(
    val type: String? = null,
    val sdp: String? = null,
) : EntityMapper<Jsep> {
    /**
     * A null type or sdp becomes an empty string in the model.
     */
    override fun toModel() = Jsep(
        type = type.orEmpty(),
        sdp = sdp.orEmpty(),
    )

    companion object {
        fun fromModel(model: Jsep) = JsepEntity(
            type = model.type,
            sdp = model.sdp,
        )
    }
}
