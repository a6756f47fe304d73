/*
 * Converts a product intro between its remote model and ProductIntroEntity in both directions,
 * copying the six nullable values one to one with no checks or transformation.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ProductIntroEntity

data class RemoteProductIntro(
    val title: String? = null,
    val subtitle: String? = null,
    val descriptionInHtml: String? = null,
    val encodedImage: String? = null,
    val imageUrl: String? = null,
    val accountProductId: String? = null,
) {
    /**
     * Values are passed by position, so their order must match the entity constructor's
     * parameters.
     */
    fun toEntity() = ProductIntroEntity(
        title, subtitle, descriptionInHtml, encodedImage, imageUrl, accountProductId
    )

    companion object {
        // A null entity yields an instance with every field null, not a null result.
        fun fromEntity(productIntro: ProductIntroEntity?) = RemoteProductIntro(
            title = productIntro?.title,
            subtitle = productIntro?.subtitle,
            descriptionInHtml = productIntro?.descriptionInHtml,
            encodedImage = productIntro?.encodedImage,
            imageUrl = productIntro?.imageUrl,
            accountProductId = productIntro?.accountProductId,
        )
    }
}
