/*
 * Turns a guide response into a PromoSpecEntity, reusing the promo entity types, so each Guide
 * item becomes one PromoEntity through its own toEntity.
 */
package com.brivevex.byon.remote.model.responses.cif.npwp

import com.brivevex.byon.data.entity.PromoEntity
import com.brivevex.byon.data.entity.PromoSpecEntity
import json.JsonFieldName

data class ResponseUpdateNpwpGuide(
    val guide: List<Guide>? = null
) {
    fun toEntity(): PromoSpecEntity =
        PromoSpecEntity(promos = guide?.map { it.toEntity() })

    data class Guide(
        @JsonFieldName("id")
        val identifier: String? = null,
        val content: String? = null,
        val imageUrl: String? = null
    ) {
        // Content stays the promo content, while id and imageUrl keep their names.
        fun toEntity(): PromoEntity =
            PromoEntity(
                identifier = identifier,
                imageUrl = imageUrl,
                content = content
            )
    }
}
