/*
 * Maps a product introduction between its all-nullable entity form and the ProductIntro domain
 * model: toModel fills in defaults and fromModel copies fields back unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ProductIntro
import mapper.EntityMapper
import extensions.orFalse

data class ProductIntroEntity(
    val title: String? = null,
    val subtitle: String? = null,
    val descriptionInHtml: String? = null,
    val encodedImage: String? = null,
    val imageUrl: String? = null,
    val accountProductId: String? = null,
    val isEmpty: Boolean? = null
) : EntityMapper<ProductIntro> {

    /**
     * Each missing text field becomes an empty string, so a round trip turns a null title into ""
     * rather than restoring null; isEmpty goes through orFalse instead.
     */
    override fun toModel() =
        ProductIntro(
            title = title ?: "",
            subtitle = subtitle ?: "",
            descriptionInHtml = descriptionInHtml ?: "",
            encodedImage = encodedImage ?: "",
            imageUrl = imageUrl ?: "",
            accountProductId = accountProductId ?: "",
            isEmpty = isEmpty.orFalse()
        )

    companion object {
        // Fields are copied one for one, including isEmpty, with no defaulting.
        fun fromModel(model: ProductIntro) =
            ProductIntroEntity(
                title = model.title,
                subtitle = model.subtitle,
                descriptionInHtml = model.descriptionInHtml,
                encodedImage = model.encodedImage,
                imageUrl = model.imageUrl,
                accountProductId = model.accountProductId,
                isEmpty = model.isEmpty
            )
    }
}
