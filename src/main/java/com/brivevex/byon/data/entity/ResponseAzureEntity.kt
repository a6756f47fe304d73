/*
 * Generic response envelope with nullable status, message and typed payload T.
 */
package com.brivevex.byon.data.entity

data class ResponseAzureEntity<T>(
    val status: Int? = null,

    val message: String? = null,

    val data: T? = null
)
