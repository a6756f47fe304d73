/*
 * Wraps a FAQ content string and hands it unchanged to a WebViewContentEntity, nulls included.
 */
package com.brivevex.byon.remote.model.responses.etc

import androidx.annotation.Keep
import com.brivevex.byon.data.entity.WebViewContentEntity

@Keep
data class ResponseWebViewFaq(
    val content: String? = null
) {
    fun toEntity() = WebViewContentEntity(
        content = content
    )
}
