/*
 * Holds error details in nullable fields that default to empty text or zero.
 */
package com.brivevex.byon.core.model.remote

data class ResponseError(
    val `error`: String? = "",
    val message: String? = "",
    val path: String? = "",
    val status: Int? = 0,
    val timestamp: String? = ""
)
