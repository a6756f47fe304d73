/*
 * Maps a promo banner between its Gson-parsed network model and PromoBannerEntity, copying fields
 * by position both ways.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PromoBannerEntity
import com.google.gson.annotations.SerializedName

/**
 * JSON keys icon and button fill encodedImage and buttonTitle; title and description use their own
 * names.
 */
data class RemotePromoBanner(
    val title: String? = null,
    val description: String? = null,
    @SerializedName("icon")
    val encodedImage: String? = null,
    @SerializedName("button")
    val buttonTitle: String? = null
) {
    fun toEntity() = PromoBannerEntity(
        title,
        description,
        encodedImage,
        buttonTitle
    )

    companion object {

        fun fromEntity(entity: PromoBannerEntity?) = RemotePromoBanner(
            entity?.title,
            entity?.description,
            entity?.encodedImage,
            entity?.buttonTitle
        )
    }
}
