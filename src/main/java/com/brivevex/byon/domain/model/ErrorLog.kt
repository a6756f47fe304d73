/*
 * Holds one error log entry, with every field defaulting to empty or UNSPECIFIED.
 */
package com.brivevex.byon.domain.model

import logging.LogType

data class ErrorLog(
    val message: String = "",
    val functionName: String = "",
    val type: LogType = LogType.UNSPECIFIED,
    val timestamp: String = ""
)
