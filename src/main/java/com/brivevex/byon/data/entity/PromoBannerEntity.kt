/*
 * Maps the promo banner entity, whose four text fields may be null, to and from the PromoBanner
 * domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PromoBanner
import mapper.EntityMapper

/**
 * PromoBannerEntity
 *
 * @property title [String]
 * @property description [String]
 * @property encodedImage [String]
 * @property buttonTitle [String]
 */
data class PromoBannerEntity(
    val title: String? = null,
    val description: String? = null,
    val encodedImage: String? = null,
    val buttonTitle: String? = null
) : EntityMapper<PromoBanner> {

    /**
     * Each null field becomes an empty string, so the model cannot tell a missing title from a
     * blank one, and fromModel later stores those empty strings instead of null.
     */
    override fun toModel() = PromoBanner(
        title = title.orEmpty(),
        description = description.orEmpty(),
        encodedImage = encodedImage.orEmpty(),
        buttonTitle = buttonTitle.orEmpty()
    )

    companion object {
        fun fromModel(model: PromoBanner) = PromoBannerEntity(
            title = model.title,
            description = model.description,
            encodedImage = model.encodedImage,
            buttonTitle = model.buttonTitle
        )
    }
}
