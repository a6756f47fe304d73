/*
 * Wraps the list of card colours from the JSON key cardColours and converts it to and from its
 * stored entity, keeping a null list null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OnlineDebitCardMetadataEntity
import com.google.gson.annotations.SerializedName

data class RemoteOnlineDebitCardMetadata(
    @SerializedName("cardColours") val cardColors: List<String>? = null
) {
    fun toEntity() = OnlineDebitCardMetadataEntity(cardColors)

    companion object {
        // A null entity gives a metadata object with a null colour list.
        fun fromEntity(entity: OnlineDebitCardMetadataEntity?) = RemoteOnlineDebitCardMetadata(
            entity?.cardColors
        )
    }
}
