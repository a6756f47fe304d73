/*
 * Maps an update-user acknowledgement into a SuccessEntity for display: title and message pass
 * through, each nested Description becomes an OptionEntity, and the JSON footnote lands in
 * description.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.SuccessEntity
import com.google.gson.annotations.SerializedName

/**
 * Two fields have similar names: descriptions holds the list of items, while description holds the
 * footnote text.
 */
data class ResponseUpdateUserAcknowledgement(
    val title: String? = null,
    val message: String? = null,
    val descriptions: List<Description>? = null,
    @SerializedName("footnote")
    val description: String? = null
) {
    /**
     * The JSON key icon is read into imageUrl.
     */
    data class Description(
        val title: String? = null,
        val type: String? = null,
        @SerializedName("icon")
        val imageUrl: String? = null
    ) {
        fun toEntity(): OptionEntity {
            return OptionEntity(
                title = title,
                type = type,
                imageUrl = imageUrl
            )
        }
    }

    /**
     * A null descriptions list stays null, and an empty list maps to an empty list.
     */
    fun toEntity(): SuccessEntity {
        return SuccessEntity(
            title = title,
            message = message,
            descriptions = descriptions?.map { it.toEntity() },
            description = description
        )
    }
}
