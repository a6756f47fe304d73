/*
 * Maps a promo between the domain Promo and PromoEntity, whose five fields may each be null;
 * fromModel copies every field unchanged, and toModel converts back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Promo
import mapper.EntityMapper

data class PromoEntity(
    val identifier: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val content: String? = null,
    val url: String? = null
) : EntityMapper<Promo> {
    companion object {
        fun fromModel(model: Promo): PromoEntity {
            return PromoEntity(
                identifier = model.identifier,
                title = model.title,
                imageUrl = model.imageUrl,
                content = model.content,
                url = model.url
            )
        }
    }

    /**
     * Each null field becomes an empty string, so an entity holding only a title yields a Promo
     * with the other four fields empty.
     */
    override fun toModel(): Promo {
        return Promo(
            identifier = identifier ?: "",
            title = title ?: "",
            imageUrl = imageUrl ?: "",
            content = content ?: "",
            url = url ?: ""
        )
    }
}
