package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OnlineDebitCardMetadataEntity
import com.google.gson.annotations.SerializedName as b_2

data class RemoteOnlineDebitCardMetadata(
    @b_2("cardColours") val cardColors: List<String>? = null
) {
    fun toEntity() = OnlineDebitCardMetadataEntity(cardColors)

    companion object {
        // A null entity yields metadata with null cardColors, not null metadata.
        fun fromEntity(entity: OnlineDebitCardMetadataEntity?) = RemoteOnlineDebitCardMetadata(
            entity?.cardColors
        )
    }
}
