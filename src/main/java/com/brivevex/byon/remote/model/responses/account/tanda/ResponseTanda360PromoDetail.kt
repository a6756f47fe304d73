package com.brivevex.byon.remote.model.responses.account.tanda

import com.brivevex.byon.data.entity.WebViewContentEntity

/**
 * Represents the response of Tanda 360 Promo Detail. It contains the content of the promo.
 */
class ResponseTanda360PromoDetail(
    val content: String? = null
) {

    /**
     * Function to change internal data to web view content entity.
     *
     * @return The converted web view content entity.
     */
    fun toEntity() = WebViewContentEntity(
        content = content
    )
}
