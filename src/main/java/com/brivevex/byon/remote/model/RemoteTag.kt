/*
 * Maps a tag between its JSON form, whose colour keys are cardColor and textColor, and TagEntity,
 * copying each field across unchanged in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TagEntity
import com.google.gson.annotations.SerializedName

data class RemoteTag(
    val title: String? = null,
    @field:SerializedName("cardColor")
    val backgroundColorInHex: String? = null,
    @field:SerializedName("textColor")
    val textColorInHex: String? = null,
) {
    fun toEntity(): TagEntity {
        return TagEntity(
            title = this.title,
            backgroundColorInHex = this.backgroundColorInHex,
            textColorInHex = this.textColorInHex,
        )
    }

    companion object {
        /**
         * A null entity gives a RemoteTag with all three fields null.
         */
        fun fromEntity(entity: TagEntity?): RemoteTag = RemoteTag(
            title = entity?.title,
            backgroundColorInHex = entity?.backgroundColorInHex,
            textColorInHex = entity?.textColorInHex,
        )
    }
}
