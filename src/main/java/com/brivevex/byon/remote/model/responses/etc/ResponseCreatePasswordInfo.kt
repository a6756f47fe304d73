/*
 * Wraps the create-password URL from a response and turns it into a web-view content entity that
 * carries the URL.
 */
package com.brivevex.byon.remote.model.responses.etc

import com.brivevex.byon.data.entity.WebViewContentEntity
import mapper.ToEntity

data class ResponseCreatePasswordInfo(
    val urlCreatePassword: String? = null
) : ToEntity<WebViewContentEntity> {

    override fun toString(): String {
        return "ResponseCreatePasswordInfo(urlCreatePassword=$urlCreatePassword)"
    }

    /**
     * A null urlCreatePassword is passed through as the entity's url.
     */
    override fun toEntity(): WebViewContentEntity = WebViewContentEntity(url = urlCreatePassword)
}
