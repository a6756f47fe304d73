/*
 * Yields the same RaihSpecEntity as the Raih validation response, copying only the online session
 * id.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.RaihSpecEntity

data class ResponseValidateTravelMiles(

    val onlineSessionId: String? = null

) {
    fun toEntity(): RaihSpecEntity {
        return RaihSpecEntity(
            onlineSessionId = onlineSessionId
        )
    }
}
