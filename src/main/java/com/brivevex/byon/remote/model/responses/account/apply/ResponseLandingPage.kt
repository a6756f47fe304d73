/*
 * Converts a decoded landing-page response into a LandingPageEntity: the outer toEntity copies
 * trackerUrl and hands the nested Proposition to its own toEntity, which builds a MenuEntity.
 * Every field is nullable with a null default, so absent JSON keys pass through as nulls.
 */
package com.brivevex.byon.remote.model.responses.account.apply

import com.brivevex.byon.data.entity.LandingPageEntity
import com.brivevex.byon.data.entity.MenuEntity
import json.JsonFieldName

data class ResponseLandingPage(
    val trackerUrl: String? = null,
    val proposition: Proposition? = null
) {
    fun toEntity(): LandingPageEntity {
        // A missing proposition stays null here instead of producing an empty MenuEntity.
        return LandingPageEntity(
            trackerUrl = trackerUrl,
            proposition = proposition?.toEntity()
        )
    }

    data class Proposition(
        @JsonFieldName("accountProductId") val identifier: String? = null,
        @JsonFieldName("imageUrl") val iconUrl: String? = null,
        val journey: String? = null,
        val title: String? = null,
        val value: String? = null
    ) {
        /**
         * Fields change names here: journey becomes iconName. The JSON keys accountProductId and imageUrl fill id and image.
         */
        fun toEntity(): MenuEntity {
            return MenuEntity(
                identifier = identifier,
                backgroundImageUrl = iconUrl,
                iconName = journey,
                title = title,
                value = value
            )
        }
    }
}
