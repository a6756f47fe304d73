/*
 * Describes one introduction page with nullable fields: identifier, page number, quote, learn-more
 * button text and link, and background image. It copies them unchanged to and from
 * IntroductionContentEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.IntroductionContentEntity
import json.JsonFieldName

data class RemoteIntroductionContent(
    @field:JsonFieldName("id") val identifier: String? = null,
    val page: Int? = null,
    val quote: String? = null,
    @field:JsonFieldName("moreButton") val learnMoreButton: String? = null,
    @field:JsonFieldName("learnMore") val learnMoreUrl: String? = null,
    @field:JsonFieldName("imageUrl") val backgroundImageUrl: String? = null,
) {
    /**
     * No value is checked or defaulted here, so a missing page number or URL reaches the entity as
     * null.
     */
    fun toEntity(): IntroductionContentEntity {
        return IntroductionContentEntity(
            identifier = identifier,
            page = page,
            quote = quote,
            learnMoreButton = learnMoreButton,
            learnMoreUrl = learnMoreUrl,
            backgroundImageUrl = backgroundImageUrl,
        )
    }

    companion object {
        /**
         * A null entity yields a model with all six fields null, matching the constructor
         * defaults.
         */
        fun fromEntity(entity: IntroductionContentEntity?): RemoteIntroductionContent {
            return RemoteIntroductionContent(
                identifier = entity?.identifier,
                page = entity?.page,
                quote = entity?.quote,
                learnMoreButton = entity?.learnMoreButton,
                learnMoreUrl = entity?.learnMoreUrl,
                backgroundImageUrl = entity?.backgroundImageUrl,
            )
        }
    }
}
