/*
 * Maps the JSON fields ErrCode, ErrMessage and AuthToken onto strings that default to empty.
 */
package com.brivevex.byon.core.model.remote.azure

import json.JsonFieldName

data class ResponseGetAzureToken (
    @JsonFieldName("ErrCode") val errorCode: String = "",
    @JsonFieldName("ErrMessage") val errorMessage: String = "",
    @JsonFieldName("AuthToken") val authToken: String = ""
)
