package com.brivevex.byon.domain.datastate

/** A refusal as a dialog shows it: its title and message. */
data class ErrorInfo(
    val title: String = "",
    val message: String = ""
)
