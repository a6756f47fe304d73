/*
 * Generic response envelope with no defaults, so every field, including the descriptions list,
 * must be supplied.
 */
package com.brivevex.byon.core.model

data class BaseResponse<T> (
    val response_code: String,
    var data: T,
    var responseDescription: String,
    var responseTitle: String,
    val responseDescriptions: List<String>,
    val responseFootnote: String
)
