/*
 * Converts web view content between this nullable form and the domain WebViewContent, filling
 * absent values on the way in and copying fields unchanged on the way out.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.WebViewContent
import mapper.EntityMapper
import faq.FaqType
import extensions.orDefault

data class WebViewContentEntity(
    val content: String? = null,
    val url: String? = null,
    val sessionIntervalInSecond: Int? = null,
    val faqType: FaqType? = null
) : EntityMapper<WebViewContent> {

    /**
     * Strings fall back to empty, the interval uses orDefault, and a missing FAQ type becomes
     * FaqType.UNSPECIFIED.
     */
    override fun toModel(): WebViewContent {
        return WebViewContent(
            content = content.orEmpty(),
            url = url.orEmpty(),
            sessionIntervalInSecond = sessionIntervalInSecond.orDefault(),
            faqType = faqType ?: FaqType.UNSPECIFIED
        )
    }

    companion object {
        /**
         * UNSPECIFIED is copied as is, so it is not turned back into null.
         */
        fun fromModel(model: WebViewContent): WebViewContentEntity {
            return WebViewContentEntity(
                content = model.content,
                url = model.url,
                sessionIntervalInSecond = model.sessionIntervalInSecond,
                faqType = model.faqType
            )
        }
    }
}
