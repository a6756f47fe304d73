/*
 * Wraps a response's single content string in a WebViewContentEntity and passes a null content
 * through unchanged.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.WebViewContentEntity

data class ResponseGetWhatsNew(
    val content: String? = null
) {

    fun toEntity(): WebViewContentEntity {
        return WebViewContentEntity(
            content = this.content
        )
    }

}
