/*
 * Maps a tag's title and two hex colour fields between the nullable entity and the Tag model.
 * toModel turns each null into an empty string, and fromModel copies the three values unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Tag
import mapper.EntityMapper

data class TagEntity(
    val title: String? = null,
    val backgroundColorInHex: String? = null,
    val textColorInHex: String? = null
) : EntityMapper<Tag> {

    override fun toModel(): Tag =
        Tag(
            title = title.orEmpty(),
            backgroundColorInHex = backgroundColorInHex.orEmpty(),
            textColorInHex = textColorInHex.orEmpty()
        )

    companion object {
        fun fromModel(model: Tag): TagEntity =
            TagEntity(
                title = model.title,
                backgroundColorInHex = model.backgroundColorInHex,
                textColorInHex = model.textColorInHex
            )
    }
}
