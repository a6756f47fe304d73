/*
 * Wraps a username FAQ content string and hands it unchanged to a WebViewContentEntity.
 */
package com.brivevex.byon.remote.model.responses.etc

import androidx.annotation.Keep
import com.brivevex.byon.data.entity.WebViewContentEntity

@Keep
data class ResponseUsernameFaq(
    val content: String? = null
) {
    fun toEntity() = WebViewContentEntity(
        content = content
    )
}
