package com.brivevex.byon.domain.datastate

/** A failure the server reported: its code, and the title and message to show. */
data class ApiError(
    val code: String = "",
    val title: String = "",
    val message: String = ""
)
