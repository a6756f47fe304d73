/*
 * Wraps the promo-detail content string, null or not, unchanged in a WebViewContentEntity.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.promo

import com.brivevex.byon.data.entity.WebViewContentEntity

data class ResponseGetTimeDepositPromoDetail(
    val content: String? = null
) {
    fun toEntity(): WebViewContentEntity {
        return WebViewContentEntity(content = content)
    }
}
