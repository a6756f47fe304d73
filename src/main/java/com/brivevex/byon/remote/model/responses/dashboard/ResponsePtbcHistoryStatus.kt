/*
 * Maps a reply that may hold a tip to a TipsEntity, carrying over the description and the icon
 * address.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.TipsEntity

data class ResponsePtbcHistoryStatus(
    val tips: Tips? = null
) {
    /**
     * A missing tip gives an entity whose description and url are both null.
     */
    fun toEntity() =
        TipsEntity(description = tips?.description, url = tips?.iconUrl)

    data class Tips(
        val description: String,
        val iconUrl: String
    ) {
        fun toEntity() =
            TipsEntity(description = description, url = iconUrl)
    }
}
