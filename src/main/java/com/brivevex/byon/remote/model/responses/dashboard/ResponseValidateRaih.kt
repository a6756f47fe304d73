/*
 * Wraps the response's online session id, possibly null, unchanged in a RaihSpecEntity for the
 * data layer.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.RaihSpecEntity

data class ResponseValidateRaih(

    val onlineSessionId: String? = null

) {
    fun toEntity(): RaihSpecEntity {
        return RaihSpecEntity(
            onlineSessionId = onlineSessionId
        )
    }
}
