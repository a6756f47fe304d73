/*
 * Holds one selectable option as Gson reads it from a remote response, and converts it to and from
 * the local OptionEntity field by field. The JSON key "value" fills title. Every field defaults to
 * null, so keys missing from the response stay null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OptionEntity
import com.google.gson.annotations.SerializedName

data class RemoteOption(
    val code: String? = null,
    @SerializedName("value")
    val title: String? = null,
    val description: String? = null,
    val disclaimer: String? = null,
    val detail: String? = null,
    val score: Double? = null,
    val nextPage: Int? = null,
    val type: String? = null
) {
    /**
     * Passes the fields by position, so their order must match the OptionEntity constructor's
     * parameter order.
     */
    fun toEntity(): OptionEntity = OptionEntity(
        code,
        title,
        description,
        disclaimer,
        detail,
        score,
        nextPage,
        type
    )

    companion object {
        // A null entity yields an option with every field null.
        fun fromEntity(entity: OptionEntity?): RemoteOption = RemoteOption(
            entity?.code,
            entity?.title,
            entity?.description,
            entity?.disclaimer,
            entity?.detail,
            entity?.score,
            entity?.nextPage,
            entity?.type
        )
    }
}
