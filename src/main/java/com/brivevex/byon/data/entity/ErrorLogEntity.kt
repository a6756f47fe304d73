package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ErrorLog
import logging.LogType
import mapper.EntityMapper

data class ErrorLogEntity(
    val message: String? = null,
    val functionName: String? = null,
    val type: LogType? = null,
    val timestamp: String? = null,
) : EntityMapper<ErrorLog> {
    /**
     * Null strings become empty, and a missing type falls back to LogType.UNSPECIFIED. The
     * timestamp is kept as text and not parsed here.
     */
    override fun toModel(): ErrorLog {
        return ErrorLog(
            message = message.orEmpty(),
            functionName = functionName.orEmpty(),
            type = type ?: LogType.UNSPECIFIED,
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
