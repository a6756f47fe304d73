/*
 * Carries a web view URL and a session interval from a trade response into a WebViewContentEntity,
 * reading the interval from the sessionInterval key; either value may be null.
 */
package com.brivevex.byon.remote.model.responses.wealth.ptos

import com.brivevex.byon.data.entity.WebViewContentEntity
import json.JsonFieldName

data class ResponsePtosTrade(
    val url: String? = null,
    @JsonFieldName("sessionInterval")
    val sessionIntervalInSecond: Int? = null
) {
    fun toEntity(): WebViewContentEntity {
        return WebViewContentEntity(
            sessionIntervalInSecond = sessionIntervalInSecond,
            url = url
        )
    }
}
