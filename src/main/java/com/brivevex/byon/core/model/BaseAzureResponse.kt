/*
 * Generic response envelope; every field has a default, and data defaults to null.
 */
package com.brivevex.byon.core.model

data class BaseAzureResponse<T>(
    val status: Int = 0,
    val message: String = "",
    val data: T? = null
)
