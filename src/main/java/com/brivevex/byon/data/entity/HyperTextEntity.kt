/*
 * Maps a titled link between its nullable entity form and the domain model, in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.HyperText
import mapper.EntityMapper

data class HyperTextEntity(
    val title: String? = null,
    val link: String? = null
) : EntityMapper<HyperText> {

    override fun toModel(): HyperText {
        // A missing title or link becomes an empty string.
        return HyperText(title.orEmpty(), link.orEmpty())
    }

    companion object {
        fun fromModel(model: HyperText): HyperTextEntity {
            return HyperTextEntity(model.title, model.link)
        }
    }
}
