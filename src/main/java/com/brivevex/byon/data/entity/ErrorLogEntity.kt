package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ErrorLog
import log.ErrorType
import mapper.EntityMapper

data class ErrorLogEntity(
    val message: String? = null,
    val functionName: String? = null,
    val type: ErrorType? = null,
    val timestamp: String? = null,
) : EntityMapper<ErrorLog> {
    /**
     * Null strings become empty, and a missing type falls back to ErrorType.UNSPECIFIED. The
     * timestamp is kept as text and not parsed here.
     */
    override fun toModel(): ErrorLog {
        return ErrorLog(
            message = message.orEmpty(),
            functionName = functionName.orEmpty(),
            type = type ?: ErrorType.UNSPECIFIED,
            timestamp = timestamp.orEmpty(),
        )
    }

    companion object {
        fun fromModel(model: ErrorLog): ErrorLogEntity {
            return ErrorLogEntity(
                message = model.message,
                functionName = model.functionName,
                type = model.type,
                timestamp = model.timestamp,
            )
        }
    }
}
