/*
 * Maps a JSON response holding a single "url" field to a ProductEntity whose urlWebView carries
 * that value, or null when it is absent.
 */
package com.brivevex.byon.remote.model.responses.account.savingplan.hadiah

import com.brivevex.byon.data.entity.ProductEntity
import json.JsonFieldName

data class ResponseApplyTakaHadiah(
    @JsonFieldName("url")
    val urlWebView : String? = null
)
{
    fun toEntity() : ProductEntity
    {
        return ProductEntity(
            urlWebView = urlWebView
        )
    }
}
