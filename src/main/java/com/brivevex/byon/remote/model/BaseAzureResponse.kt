/*
 * Wraps a status, a message and a remote payload; toEntityWithData copies the status and message
 * and runs the payload, null included, through the given mapper.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ResponseAzureEntity

data class BaseAzureResponse<REMOTE, ENTITY>(
        val status: Int? = null,
        val message: String? = null,
        val data: REMOTE? = null
) {
    fun toEntityWithData(dataMapper: (REMOTE?) -> ENTITY): ResponseAzureEntity<ENTITY> =
        ResponseAzureEntity(
            status = status,
            message = message,
            data = data.let(dataMapper)
        )

}
