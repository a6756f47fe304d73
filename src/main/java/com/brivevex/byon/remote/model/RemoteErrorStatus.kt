/*
 * Converts an error status between this remote form and ErrorStatusEntity. The code and message
 * properties carry JsonFieldName annotations with the names errorCode and errorDesc.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ErrorStatusEntity

import json.JsonFieldName

data class RemoteErrorStatus(
    @JsonFieldName("errorCode")
    val code: String? = null,
    @JsonFieldName("errorDesc")
    val message: String? = null
) {
    companion object {
        /**
         * A null entity yields a status whose code and message are both null.
         */
        fun fromEntity(entity: ErrorStatusEntity?) =
            RemoteErrorStatus(
                code = entity?.code,
                message = entity?.message
            )
    }

    fun toEntity() = ErrorStatusEntity(
        code = code,
        message = message
    )
}
