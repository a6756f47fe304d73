/*
 * Converts intro-page content between a nullable entity and the IntroductionContent domain model:
 * toModel fills gaps with defaults, while fromModel copies each model field across unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.IntroductionContent
import extensions.orZero
import mapper.EntityMapper

data class IntroductionContentEntity(
    val identifier: String? = null,
    val page: Int? = null,
    val quote: String? = null,
    val learnMoreButton: String? = null,
    val learnMoreUrl: String? = null,
    val backgroundImageUrl: String? = null
) : EntityMapper<IntroductionContent> {

    /**
     * Null strings become "" through orEmpty and page goes through orZero, so an entity with a
     * null quote comes back from fromModel(toModel()) with quote "" and is no longer equal to the
     * original.
     */
    override fun toModel(): IntroductionContent = IntroductionContent(
        identifier.orEmpty(),
        page.orZero(),
        quote.orEmpty(),
        learnMoreButton.orEmpty(),
        learnMoreUrl.orEmpty(),
        backgroundImageUrl.orEmpty()
    )

    companion object {
        fun fromModel(model: IntroductionContent) = IntroductionContentEntity(
            model.identifier,
            model.page,
            model.quote,
            model.learnMoreButton,
            model.learnMoreUrl,
            model.backgroundImageUrl
        )
    }

}
