/*
 * Carries a type string and an SDP string and copies both unchanged to and from JsepEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.JsepEntity

data class RemoteJsep(
    val type: String? = null,
    val sdp: String? = null,
) {
    fun toEntity(): JsepEntity {
        return JsepEntity(
            type = type,
            sdp = sdp
        )
    }

    companion object {
        /**
         * A null entity gives an instance with both fields null.
         */
        fun fromEntity(responseEntity: JsepEntity?): RemoteJsep {
            return RemoteJsep(
                type = responseEntity?.type,
                sdp = responseEntity?.sdp
            )
        }
    }
}
